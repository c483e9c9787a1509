// Stand-in for Spectrum's PNG plugin (spectrum-png, not served): there is no native PNG codec here.
package com.facebook.spectrum.plugins;

/** PNG plugin without a native part: its handle is 0, so Spectrum gets no PNG support from it. */
public class SpectrumPluginPng extends SpectrumPlugin {
    private static final SpectrumPluginPng INSTANCE = new SpectrumPluginPng();

    public static SpectrumPluginPng c() {
        return INSTANCE;
    }

    @Override
    protected long createPlugin() {
        return 0;
    }

    @Override
    protected void ensureLoadedAndInitialized() {
    }
}
