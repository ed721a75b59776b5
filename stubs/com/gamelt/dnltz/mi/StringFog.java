// Stand-in for the string-hiding tool: returns the data bytes as text and never applies the key (no decoder).
package com.gamelt.dnltz.mi;

import java.nio.charset.StandardCharsets;

public class StringFog {
    public static String decrypt(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
