package app.theme;

import app.assistant.StringTemplates;

import e1.b0_2;
import e1.c0_2;

import app.auth.flow.n_2;

/**
 * Value holder for one theme: a dark flag and six colors. Equality covers all seven fields, so two
 * palettes built from the same values are interchangeable.
 */
public final class FirePalette {
    public final boolean isDark;
    public final long surfaceDeep;
    public final long surfaceRaised;
    public final long surfaceRaisedHigh;
    public final long textPrimary;
    public final long textSecondary;
    public final long accent;

    public FirePalette(boolean isDark, long surfaceDeep, long surfaceRaised, long surfaceRaisedHigh, long textPrimary, long textSecondary, long accent) {
        this.isDark = isDark;
        this.surfaceDeep = surfaceDeep;
        this.surfaceRaised = surfaceRaised;
        this.surfaceRaisedHigh = surfaceRaisedHigh;
        this.textPrimary = textPrimary;
        this.textSecondary = textSecondary;
        this.accent = accent;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof FirePalette) {
                FirePalette firePalette = (FirePalette) other;
                // Colors go through c0_2.c instead of ==. A new field must be added here, in
                // hashCode and in toString together, or equal palettes could hash apart.
                if (this.isDark == firePalette.isDark && c0_2.c(this.surfaceDeep, firePalette.surfaceDeep) && c0_2.c(this.surfaceRaised, firePalette.surfaceRaised) && c0_2.c(this.surfaceRaisedHigh, firePalette.surfaceRaisedHigh) && c0_2.c(this.textPrimary, firePalette.textPrimary) && c0_2.c(this.textSecondary, firePalette.textSecondary) && c0_2.c(this.accent, firePalette.accent)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = Boolean.hashCode(this.isDark) * 31;
        b0_2 colorCompanion = c0_2.Companion;
        // Seeded with isDark times 31, then passed through n_2.c once per color except accent,
        // whose Long.hashCode is added after the chain.
        int combined = n_2.c(n_2.c(n_2.c(n_2.c(n_2.c(result, 31, this.surfaceDeep), 31, this.surfaceRaised), 31, this.surfaceRaisedHigh), 31, this.textPrimary), 31, this.textSecondary);
        return Long.hashCode(this.accent) + combined;
    }

    @Override
    public final String toString() {
        // Colors are printed via c0_2.i, not as raw longs.
        String surfaceDeepText = c0_2.i(this.surfaceDeep);
        String surfaceRaisedText = c0_2.i(this.surfaceRaised);
        String surfaceRaisedHighText = c0_2.i(this.surfaceRaisedHigh);
        String textPrimaryText = c0_2.i(this.textPrimary);
        String textSecondaryText = c0_2.i(this.textSecondary);
        String accentText = c0_2.i(this.accent);
        StringBuilder sb = new StringBuilder("FirePalette(isDark=");
        sb.append(this.isDark);
        sb.append(", surfaceDeep=");
        sb.append(surfaceDeepText);
        sb.append(", surfaceRaised=");
        sb.append(surfaceRaisedText);
        sb.append(", surfaceRaisedHigh=");
        sb.append(surfaceRaisedHighText);
        sb.append(", textPrimary=");
        sb.append(textPrimaryText);
        sb.append(", textSecondary=");
        sb.append(textSecondaryText);
        sb.append(", accent=");
        return StringTemplates.appendAndBuild(sb, accentText, ")");
    }
}
