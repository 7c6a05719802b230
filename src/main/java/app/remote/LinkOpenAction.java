package app.remote;

public final class LinkOpenAction implements v5.a_2 {
    public final int caseIndex;
    public final x1.f1_2 linkOpener;

    public LinkOpenAction(x1.f1_2 uriHandler, int i) {
        this.caseIndex = i;
        this.linkOpener = uriHandler;
    }

    @Override
    public final Object invoke() {
        // Index 0 and 1 open fixed web pages. Every other index, negatives included, opens the
        // mail address through the same handler.
        switch (this.caseIndex) {
            case 0:
                this.linkOpener.a("https://app-site.example/privacy");
                break;
            case 1:
                this.linkOpener.a("https://app-site.example/terms");
                break;
            default:
                this.linkOpener.a("mailto:support@app-site.example");
                break;
        }
        return g5.h0_2.a;
    }
}
