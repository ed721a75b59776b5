/*
 * Robolectric tests of how MiAdManager.initApp fetches the config and where it keeps it: the
 * manager's config field and the remote and local ConfigModel stores of AdController.instance. A
 * test may first write the answer the Gs stub will read, then calls initApp and waits for that
 * answer to land.
 */
package com.velsara.ads;

import static com.game.BallBlast.GameRunner.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.mi.MiAdManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** The app's config, asked as the game asks for it; every hidden key reads as "". */
@RunWith(RobolectricTestRunner.class)
public class ConfigTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        // The manager is one shared instance, and the tests wait for this field to turn non-null.
        MiAdManager.getInstance().config = null;
    }

    @After
    public void tearDown() {
        // Without the property the Gs stub answers "", which the fallback test needs.
        System.clearProperty("gs.config.dir");
    }

    private void serverAnswers(String text) throws Exception {
        // The Gs stub reads <dir>/<key>.json, so the key "" gives ".json".
        Files.write(new File(folder.getRoot(), ".json").toPath(), text.getBytes(StandardCharsets.UTF_8));
        System.setProperty("gs.config.dir", folder.getRoot().getPath());
    }

    private static void initApp() {
        MiAdManager.getInstance().initApp((Application) RuntimeEnvironment.getApplication(), "", "", "", "");
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 tries 10 ms apart, about 5 seconds; the check after the loop fails the test if
        // the answer never came.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(0);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void remoteAnswerIsSavedWithItsExpiry() throws Exception {
        serverAnswers("{\"\":1,\"level\":3}");
        initApp();
        ConfigModel remote = AdController.instance.remoteConfig;
        await(() -> remote.loadConfig("") != null);
        assertEquals("{\"\":1,\"level\":3}", MiAdManager.getInstance().config);
        // The remote store keeps the answer with its "" entry taken out, and that entry's 1
        // becomes the expiry.
        assertEquals("{\"level\":3}", remote.loadConfig(""));
        assertEquals(1L, remote.getExpireTime());
    }

    @Test
    public void localAnswerIsSavedAsItCame() throws Exception {
        // With 0 as the "" entry, the answer is stored locally as it came and nothing is stored
        // remotely.
        serverAnswers("{\"\":0,\"level\":4}");
        initApp();
        await(() -> AdController.instance.localConfig.loadConfig("") != null);
        assertEquals("{\"\":0,\"level\":4}", AdController.instance.localConfig.loadConfig(""));
        assertNull(AdController.instance.remoteConfig.loadConfig(""));
    }

    @Test
    public void emptyAnswerFallsBackToTheSavedLocalConfig() throws Exception {
        // No folder is set here, so the Gs stub answers "" and the config must come from this
        // saved value.
        new ConfigModel(RuntimeEnvironment.getApplication(), "velsara_local_config").saveConfig("", "saved");
        initApp();
        await(() -> MiAdManager.getInstance().config != null);
        assertEquals("saved", MiAdManager.getInstance().config);
    }

    @Test
    public void freshConfigIsAnsweredWithoutAsking() throws Exception {
        ConfigModel remote = new ConfigModel(RuntimeEnvironment.getApplication(), "velsara_remote_config");
        remote.saveConfig("", "fresh");
        remote.setExpireTime(System.currentTimeMillis() + 60_000);
        serverAnswers("{\"\":1,\"level\":5}");
        initApp();
        idle(0);
        assertEquals("fresh", MiAdManager.getInstance().config);
        // This gives a background read time to land, yet the config and the stored value must
        // still be "fresh".
        Thread.sleep(200);
        idle(0);
        assertEquals("fresh", MiAdManager.getInstance().config);
        assertEquals("fresh", remote.loadConfig(""));
    }
}
