package com.velsara.ads;

import android.view.ViewGroup;

import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

/**
 * The template ads that a load gave, and the container that they render into.
 */
public class TemplateAdResult {
    public final ViewGroup view;
    public final List<MMTemplateAd> templateAds;

    public TemplateAdResult(ViewGroup view, List<MMTemplateAd> templateAds) {
        this.view = view;
        this.templateAds = templateAds;
    }
}
