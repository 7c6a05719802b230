package app.remote;

import android.content.Context;
import android.widget.Toast;
import firetv.FireTvController;

/**
 * The field types depend on the constructor. Cases 0 and 1 hold a controller, a holder, a
 * coroutine scope and a devices holder. Case 2 holds a clipboard, text, a Context and a label.
 */
public final class ClipboardAction implements v5.a_2 {
    public final int caseIndex;
    public final Object scope;
    public final Object state;
    public final Object extra;
    public final Object owner;

    public ClipboardAction(FireTvController settings, l0.e1_2 isTv, r8.d0_2 coroutineScope, l0.e1_2 tvDevicesState, int i) {
        this.caseIndex = i;
        this.scope = settings;
        this.state = isTv;
        this.extra = coroutineScope;
        this.owner = tvDevicesState;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: {
                FireTvController settings = (FireTvController) this.scope;
                l0.e1_2 isTv = (l0.e1_2) this.state;
                // Cases 0 and 1 differ only in the last DialogSuspendAction argument.
                AuthScreenKt.launchAndSet((r8.d0_2) this.extra, (l0.e1_2) this.owner, new DialogSuspendAction(settings, isTv, null, 0));
                break;
            }
            case 1: {
                FireTvController settings2 = (FireTvController) this.scope;
                l0.e1_2 isTv2 = (l0.e1_2) this.state;
                AuthScreenKt.launchAndSet((r8.d0_2) this.extra, (l0.e1_2) this.owner, new DialogSuspendAction(settings2, isTv2, null, 1));
                break;
            }
            default: {
                x1.n1_2 clipboard = (x1.n1_2) this.scope;
                String text = (String) this.state;
                Context context = (Context) this.owner;
                String label = (String) this.extra;
                f2.g_2 annotated = new f2.g_2(6, text, null);
                ((x1.p_2) clipboard).a(annotated);
                // Duration 0 is Toast.LENGTH_SHORT. A label of "IP" shows "IP copied".
                Toast.makeText(context, label + " copied", 0).show();
                break;
            }
        }
        return g5.h0_2.a;
    }

    /**
     * extra and owner are filled in the opposite order from the other constructor: extra gets the
     * label and owner the Context, matching the casts in the default case.
     */
    public ClipboardAction(x1.n1_2 clipboard, String publicIp, Context context, String label) {
        this.caseIndex = 2;
        this.scope = clipboard;
        this.state = publicIp;
        this.owner = context;
        this.extra = label;
    }
}
