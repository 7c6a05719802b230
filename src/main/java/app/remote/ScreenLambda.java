package app.remote;

import app.assistant.StringTemplates;
import app.discovery.DiscoveredDevice;
import app.theme.FireTheme;
import firetv.FireTvAppEntry;

/**
 * Dispatches on caseIndex to one of four composable calls. firstArg and secondArg are cast to the
 * types that case expects, so a mismatched pair throws ClassCastException.
 */
public final class ScreenLambda implements v5.n_2 {
    public final int caseIndex;
    public final Object firstArg;
    public final Object secondArg;

    /**
     * caseIndex is taken from the third argument.
     */
    public ScreenLambda(Object obj, int i, int i2, Object obj2) {
        this.caseIndex = i2;
        this.firstArg = obj;
        this.secondArg = obj2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0: {
                FireTvAppEntry firetvApp = (FireTvAppEntry) this.firstArg;
                e1.u_2 appColor = (e1.u_2) this.secondArg;
                l0.m_2 composer = (l0.m_2) obj;
                ((Number) obj2).intValue();
                AppListKt.AppIcon(firetvApp, appColor, composer, l0.d_2.T(1));
                break;
            }
            case 1: {
                String str = (String) this.firstArg;
                String str2 = (String) this.secondArg;
                l0.m_2 composer = (l0.m_2) obj;
                // Only N() runs when the low two bits of the flags equal 2 and z() is true. Flags
                // 6 give 6 & 3 = 2 and can skip; flags 5 give 1 and always draw.
                if ((((Number) obj2).intValue() & 3) != 2 || !((l0.r) composer).z()) {
                    // Text is first, ": ", second, e.g. "Model: Stick".
                    i0.o2_2.b(StringTemplates.format(str, ": ", str2), null, FireTheme.textSecondaryColor(composer), 0L, null, k2.f_2.c, 0L, null, 0L, 0, false, 0, 0, ((i0.p2_2) ((l0.r) composer).k(i0.q2_2.a)).l, composer, 0, 0, 65466);
                } else {
                    ((l0.r) composer).N();
                }
                break;
            }
            case 2: {
                DiscoveredDevice discoveredDevice = (DiscoveredDevice) this.firstArg;
                v5.a_2 clickAction = (v5.a_2) this.secondArg;
                l0.m_2 composer = (l0.m_2) obj;
                ((Number) obj2).intValue();
                AuthScreenKt.drawOptionRow(discoveredDevice, clickAction, composer, l0.d_2.T(1));
                break;
            }
            // Any index other than 0, 1 or 2 lands here, so the pair must be a String and a
            // t0.a_2.
            default: {
                String text = (String) this.firstArg;
                t0.a_2 content = (t0.a_2) this.secondArg;
                l0.m_2 composer = (l0.m_2) obj;
                ((Number) obj2).intValue();
                AuthScreenKt.SettingsSection(text, content, composer, l0.d_2.T(55));
                break;
            }
        }
        return g5.h0_2.a;
    }

    /**
     * Shortcut for the label case that always sets caseIndex to 1.
     */
    public ScreenLambda(String first, String second) {
        this.caseIndex = 1;
        this.firstArg = first;
        this.secondArg = second;
    }
}
