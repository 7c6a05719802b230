/*
 * Click handler that writes a value into one MutableState, picked by an integer action index fixed
 * at construction. invoke switches on action, and each index stores null, TRUE, FALSE or
 * ModeOption.primary, except index 4, which flips the current Boolean.
 */
package app.firetv.remote;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import app.remote.ModeOption;

import androidx.compose.runtime.MutableState;

/**
 * Sets the state to a fixed value chosen by the action index; action 4 toggles it.
 */
public final class StateResetAction implements Function0 {
    /**
     * The meaning of each index comes from the call site. Indices 0, 2, 3, 6–11, 16 and 17 set
     * null. Indices 1 and 14 set TRUE. Index 5 sets ModeOption.primary. Indices 12, 13, 15 and 18,
     * and any other value including negatives, set FALSE.
     */
    public final int action;
    /**
     * The one state that every index writes to. It is set once in the constructor.
     */
    public final MutableState state;

    /**
     * action is not range-checked here. An index outside 0 to 18 is only handled when invoke falls
     * through to the default case.
     */
    public StateResetAction(MutableState state, int action) {
        this.action = action;
        this.state = state;
    }

    @Override
    public Object invoke() {
        // Each case performs one write and then breaks, so one call changes the state exactly
        // once.
        switch (action) {
            case 0:
                this.state.setValue(null);
                break;
            case 1:
                this.state.setValue(Boolean.TRUE);
                break;
            case 2:
                this.state.setValue(null);
                break;
            case 3:
                this.state.setValue(null);
                break;
            case 4:
                {
                    // The state must hold a non-null Boolean here, because null would throw a
                    // NullPointerException on unboxing. Example: TRUE becomes FALSE, and a second
                    // call brings back TRUE.
                    this.state.setValue(!(Boolean) this.state.getValue());
                    break;
                }
            case 5:
                // This is the only case that stores a value that is neither null nor a Boolean, so
                // the state here must accept a ModeOption.
                this.state.setValue(ModeOption.primary);
                break;
            case 6:
                this.state.setValue(null);
                break;
            case 7:
                this.state.setValue(null);
                break;
            case 8:
                this.state.setValue(null);
                break;
            case 9:
                this.state.setValue(null);
                break;
            case 10:
                this.state.setValue(null);
                break;
            case 11:
                this.state.setValue(null);
                break;
            case 12:
                this.state.setValue(Boolean.FALSE);
                break;
            case 13:
                this.state.setValue(Boolean.FALSE);
                break;
            case 14:
                this.state.setValue(Boolean.TRUE);
                break;
            case 15:
                this.state.setValue(Boolean.FALSE);
                break;
            case 16:
                this.state.setValue(null);
                break;
            case 17:
                this.state.setValue(null);
                break;
            case 18:
                this.state.setValue(Boolean.FALSE);
                break;
            default:
                this.state.setValue(Boolean.FALSE);
                break;
        }
        return Unit.INSTANCE;
    }
}
