package app.remote;

import app.theme.FireTheme;
import firetv.PairedDevice;

/**
 * Index 0 draws the delete icon and any other index draws the confirmation text. Both read
 * item.friendlyName.
 */
public final class DeleteIconLambda implements v5.n_2 {
    public final int caseIndex;
    public final PairedDevice item;

    public DeleteIconLambda(PairedDevice pairedDevice, int i) {
        this.caseIndex = i;
        this.item = pairedDevice;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                k1.g_2 filled;
                l0.m_2 composer = (l0.m_2) obj;
                // Double negation: N() runs only when the low two bits of the flags are 2 and z()
                // is true. Otherwise the icon is drawn.
                if (!((((Number) obj2).intValue() & 3) != 2 || !((l0.r) composer).z())) {
                    ((l0.r) composer).N();
                    break;
                } else {
                    // Build the delete icon once and cache it
                    if (o1.f_2.d == null) {
                        // The cache is a static field, so every instance shares the first icon
                        // built. The path coordinates assume the 24 by 24 viewport set below.
                        g9.c_2 pathBuilder = new g9.c_2(1, false);
                        pathBuilder.l(6.0f, 19.0f);
                        pathBuilder.g(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                        pathBuilder.i(8.0f);
                        pathBuilder.g(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        pathBuilder.p(7.0f);
                        pathBuilder.h(6.0f);
                        pathBuilder.q(12.0f);
                        pathBuilder.e();
                        pathBuilder.l(19.0f, 4.0f);
                        pathBuilder.i(-3.5f);
                        pathBuilder.k(-1.0f, -1.0f);
                        pathBuilder.i(-5.0f);
                        pathBuilder.k(-1.0f, 1.0f);
                        pathBuilder.h(5.0f);
                        pathBuilder.q(2.0f);
                        pathBuilder.i(14.0f);
                        pathBuilder.p(4.0f);
                        pathBuilder.e();
                        k1.e_2 builder = new k1.e_2("Filled.Delete", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int defaultValue = k1.i0_2.a;
                        long color = e1.c0_2.b;
                        e1.s1_2 solidColor = new e1.s1_2(color);
                        k1.e_2.a(builder, pathBuilder.a, solidColor);
                        filled = builder.b();
                        o1.f_2.d = filled;
                    } else {
                        filled = o1.f_2.d;
                    }
                    // friendlyName must not be null, because String.concat throws
                    // NullPointerException on a null argument. A device named "Den" gives "Remove
                    // Den".
                    i0.i0_2.b(filled, "Remove ".concat(this.item.friendlyName), null, FireTheme.textSecondaryColor(composer), composer, 0, 4);
                    break;
                }
            default:
                l0.m_2 composer2 = (l0.m_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((l0.r) composer2).z()) {
                    // Text is "Remove " + name + "?", e.g. "Remove Den?".
                    i0.o2_2.b(l0.n_2.j("Remove ", this.item.friendlyName, "?"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                    break;
                } else {
                    ((l0.r) composer2).N();
                    break;
                }
        }
        return g5.h0_2.a;
    }
}
