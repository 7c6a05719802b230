package app.remote;

public final class RemoteButtonsLambda implements v5.n_2 {
    public final v5.a_2 onFirst;
    public final v5.a_2 onSecond;
    public final v5.a_2 onThird;
    public final v5.a_2 onFourth;
    public final v5.a_2 onFifth;

    public RemoteButtonsLambda(v5.a_2 onFirst, v5.a_2 onSecond, v5.a_2 onThird, v5.a_2 onFourth, v5.a_2 onFifth, int i) {
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.onFourth = onFourth;
        this.onFifth = onFifth;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // Passes the five callbacks to drawStepper in constructor order, so swapping constructor
        // arguments swaps which slot gets which callback.
        AuthScreenKt.drawStepper(this.onFirst, this.onSecond, this.onThird, this.onFourth, this.onFifth, (l0.m_2) obj, l0.d_2.T(1));
        return g5.h0_2.a;
    }
}
