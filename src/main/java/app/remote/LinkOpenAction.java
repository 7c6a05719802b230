/*
 * Opens one fixed link through the Compose UriHandler, chosen by caseIndex: index 0 opens a
 * privacy page, index 1 a terms page, and any other index a mail link.
 */
package app.remote;

public final class LinkOpenAction implements kotlin.jvm.functions.Function0 {
    public final int caseIndex;
    public final androidx.compose.ui.platform.UriHandler linkOpener;

    public LinkOpenAction(androidx.compose.ui.platform.UriHandler uriHandler, int caseIndex) {
        this.caseIndex = caseIndex;
        this.linkOpener = uriHandler;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                this.linkOpener.openUri("https://app-site.example/privacy");
                break;
            case 1:
                this.linkOpener.openUri("https://app-site.example/terms");
                break;
            // Any index other than 0 or 1, including a negative one, opens the mail link.
            default:
                this.linkOpener.openUri("mailto:support@mail.example");
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
