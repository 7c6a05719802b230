/*
 * Runs one of twenty-eight coroutine bodies chosen by caseId, and each body is a resumable state
 * machine driven by the label field. invoke starts a body by calling create, which builds a fresh
 * instance carrying the same captured values, and for many cases the call's first argument becomes
 * receiver. invoke then runs invokeSuspend on that instance with Unit. invokeSuspend reads label
 * to tell a first entry from a resumption, saves any local it needs after a pause into receiver or
 * primary, and returns the suspension marker when a callee pauses. receiver, primary and secondary
 * hold different types in each case, so the casts in a branch must match what that case's
 * constructor and create stored.
 */
package app.assistant

import items.ItemRepository
import items.ItemSource
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

// Several suspend lambdas merged into one class; caseId selects the body that runs.
class StateMachineLambda : m5.i, v5.n_2 {
    /**
     * Resume point of the body: 0 on first entry and 1 after the first suspending call. Case 10
     * also uses 2, and case 11 uses 2 and 3. A label outside the values a branch expects makes
     * that branch throw IllegalStateException.
     */
    @JvmField
    var label: Int = 0

    /**
     * Selects the branch in both create and invokeSuspend. Values 0 to 26 have their own branches,
     * and any other value falls to the last branch, whose create rebuilds the instance with 27.
     */
    @JvmField
    val caseId: Int

    /**
     * Captured value fixed at construction. Its type depends on caseId, for example the transform
     * block in case 12, the channel in case 25 or a state holder in case 21.
     */
    @JvmField
    val secondary: Any?

    @JvmField
    var primary: Any? = null

    /**
     * create fills this with the call's first argument for many cases. Several bodies also
     * overwrite it to keep a local across a suspension: case 2 keeps the BooleanRef, case 14 the
     * mutex and case 25 the channel.
     */
    @JvmField
    var receiver: Any? = null

    /**
     * Case 3 form. The state goes into secondary and the owner into primary, so create for case 3
     * passes them back in that parameter order: secondary first, then primary.
     */
    constructor(state: e0.p_2, owner: a0.x1_2, completion: k5.c_2?) : super(2, completion) {
        caseId = 3
        secondary = state
        primary = owner
    }

    /**
     * Generic three-value form used by the cases whose create copies receiver, primary and
     * secondary unchanged: 6, 7, 15, 17, 21 and the last branch.
     */
    constructor(first: Any?, second: Any?, third: Any?, completion: k5.c_2?, caseId: Int) : super(2, completion) {
        this.caseId = caseId
        receiver = first
        primary = second
        secondary = third
    }

    /**
     * Two-value form. Most cases that take the call's first argument are rebuilt with it, and
     * create then sets receiver on the new instance. Case 17 also uses it to build a case-16 body
     * with a null completion.
     */
    constructor(first: Any?, second: Any?, completion: k5.c_2?, caseId: Int) : super(2, completion) {
        this.caseId = caseId
        primary = first
        secondary = second
    }

    /**
     * One-value form, used only by cases 11, 14 and 25, whose single capture lives in secondary.
     */
    constructor(first: Any?, completion: k5.c_2?, caseId: Int) : super(2, completion) {
        this.caseId = caseId
        secondary = first
    }

    /**
     * Typed forms for cases 12, 19, 20 and 24 set caseId themselves. create casts the stored
     * fields back to these parameter types, so a field holding another type fails there with
     * ClassCastException.
     */
    constructor(store: l3.c0_2, block: v5.n_2, completion: k5.c_2?) : super(2, completion) {
        caseId = 12
        primary = store
        secondary = block
    }

    constructor(owner: q.f1_2, block: v5.n_2, completion: k5.c_2?) : super(2, completion) {
        caseId = 19
        primary = owner
        secondary = block
    }

    constructor(block: v5.o_2, scope: q.n0_2, pointer: q1.s_2, completion: k5.c_2?) : super(2, completion) {
        caseId = 20
        receiver = block
        primary = scope
        secondary = pointer
    }

    constructor(owner: x.f_2, coordinates: w1.e1_2, provider: v5.a_2, completion: k5.c_2?) : super(2, completion) {
        caseId = 24
        receiver = owner
        primary = coordinates
        secondary = provider
    }

    /**
     * Returns a new instance with label 0 on every call, so the same captured lambda can be
     * started more than once without sharing resume state. Cases 2, 6, 7, 14, 15, 17, 20, 21, 24,
     * 25 and the last branch ignore value. The remaining cases store it in receiver, where their
     * bodies read it as a scope, producer or downstream.
     */
    override fun create(value: Any?, completion: k5.c_2): k5.c_2 {
        when (caseId) {
            0 -> {
                val next = StateMachineLambda(primary, secondary, completion, 0)
                next.receiver = value
                return next
            }
            1 -> {
                val next = StateMachineLambda(primary, secondary, completion, 1)
                next.receiver = value
                return next
            }
            2 -> return StateMachineLambda(primary, secondary, completion, 2)
            3 -> {
                // The typed case-3 constructor takes the state first, and that constructor stored
                // the state in secondary, which is why secondary is passed before primary.
                val next = StateMachineLambda(secondary as e0.p_2, primary as a0.x1_2, completion)
                next.receiver = value
                return next
            }
            4 -> {
                val next = StateMachineLambda(primary, secondary, completion, 4)
                next.receiver = value
                return next
            }
            5 -> {
                val next = StateMachineLambda(primary, secondary, completion, 5)
                next.receiver = value
                return next
            }
            6 -> return StateMachineLambda(receiver, primary, secondary, completion, 6)
            7 -> return StateMachineLambda(receiver, primary, secondary, completion, 7)
            8 -> {
                val next = StateMachineLambda(primary, secondary, completion, 8)
                next.receiver = value
                return next
            }
            9 -> {
                val next = StateMachineLambda(primary, secondary, completion, 9)
                next.receiver = value
                return next
            }
            10 -> {
                val next = StateMachineLambda(primary, secondary, completion, 10)
                next.receiver = value
                return next
            }
            11 -> {
                val next = StateMachineLambda(secondary, completion, 11)
                next.receiver = value
                return next
            }
            12 -> {
                val next = StateMachineLambda(primary as l3.c0_2, secondary as v5.n_2, completion)
                next.receiver = value
                return next
            }
            13 -> {
                val next = StateMachineLambda(primary, secondary, completion, 13)
                next.receiver = value
                return next
            }
            14 -> return StateMachineLambda(secondary, completion, 14)
            15 -> return StateMachineLambda(receiver, primary, secondary, completion, 15)
            16 -> {
                val next = StateMachineLambda(primary, secondary, completion, 16)
                next.receiver = value
                return next
            }
            17 -> return StateMachineLambda(receiver, primary, secondary, completion, 17)
            18 -> {
                val next = StateMachineLambda(primary, secondary, completion, 18)
                next.receiver = value
                return next
            }
            19 -> {
                val next = StateMachineLambda(primary as q.f1_2, secondary as v5.n_2, completion)
                next.receiver = value
                return next
            }
            20 -> return StateMachineLambda(receiver as v5.o_2, primary as q.n0_2, secondary as q1.s_2, completion)
            21 -> return StateMachineLambda(receiver, primary, secondary, completion, 21)
            22 -> {
                val next = StateMachineLambda(primary, secondary, completion, 22)
                next.receiver = value
                return next
            }
            23 -> {
                val next = StateMachineLambda(primary, secondary, completion, 23)
                next.receiver = value
                return next
            }
            24 -> return StateMachineLambda(receiver as x.f_2, primary as w1.e1_2, secondary as v5.a_2, completion)
            25 -> return StateMachineLambda(secondary, completion, 25)
            26 -> {
                val next = StateMachineLambda(primary, secondary, completion, 26)
                next.receiver = value
                return next
            }
            else -> return StateMachineLambda(receiver, primary, secondary, completion, 27)
        }
    }

    /**
     * p1 is the argument handed to create and p2 is the completion. The new instance's first
     * invokeSuspend therefore sees Unit as its result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1, p2 as k5.c_2) as StateMachineLambda).invokeSuspend(Unit)

    /**
     * Each branch has the same shape. On label 0 it does its setup, sets label before the
     * suspending call so a later resumption enters the matching path, and returns the marker if
     * the callee paused. On resumption it passes result to g0.a_2.U and continues after that call.
     */
    public override fun invokeSuspend(result: Any?): Any? {
        // Marker compared by identity. A callee returns it when it paused, and returning it from
        // here means this body will be resumed later through invokeSuspend.
        val suspended: Any = l5.a_2.COROUTINE_SUSPENDED
        when (caseId) {
            0 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    g0.a_2.U(result)
                } else {
                    g0.a_2.U(result)
                    val scope = receiver as q1.b0_2
                    // Builds a0.u0_2 from the scope, the owner in primary and the e0.t1 in
                    // secondary, then passes it to r8.f0.h. Nothing runs after that call, so both
                    // paths end with Unit.
                    val block = a0.u0_2(scope, primary as a0.x1_2, secondary as e0.t1, null)
                    label = 1
                    if (r8.f0.h(block, this) === suspended) return suspended
                }
                return Unit
            }

            1 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    g0.a_2.U(result)
                } else {
                    g0.a_2.U(result)
                    val scope = receiver as r8.d0_2
                    val unusedDispatcher: y8.f_2 = r8.o0_2.a
                    val dispatcher: s8.d_2 = w8.o_2.a.e
                    // The lifecycle block gets the scope taken from the first argument and is
                    // handed to r8.f0.H together with the dispatcher read on the line above.
                    val block = androidx.lifecycle.p0_2(primary as androidx.lifecycle.q_2, scope, secondary as a0.y1, null)
                    label = 1
                    if (r8.f0.H(dispatcher, block, this) === suspended) return suspended
                }
                return Unit
            }

            2 -> {
                // Flag shared with the c.h_2 completion handler. It must outlive the handler's
                // suspension, so label 0 saves it in receiver and resumption reads it back from
                // there.
                val collected: Ref.BooleanRef
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    collected = receiver as Ref.BooleanRef
                    g0.a_2.U(result)
                } else {
                    g0.a_2.U(result)
                    collected = Ref.BooleanRef()
                    val handler = primary as v5.n_2
                    // The handler receives a flow built from channel b of secondary, wrapped first
                    // by u8.d_2 with true and then by u8.n_2 with the completion handler that
                    // holds the flag.
                    val progressChannel: t8.e_2 = (secondary as c.i).b
                    val progressSource = u8.d_2(progressChannel, true)
                    val onCompletion = c.h_2(collected, null)
                    val progressFlow = u8.n_2(progressSource, onCompletion)
                    receiver = collected
                    label = 1
                    if (handler.invoke(progressFlow, this) === suspended) return suspended
                }
                // Checked only after the handler returns. c.h_2 is the only code here given the
                // flag, so if that handler never set it to true, for example because the handler
                // ignored its flow argument, the body throws with this message.
                if (!collected.element) throw IllegalStateException("You must collect the progress flow")
                return Unit
            }

            3 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    g0.a_2.U(result)
                } else {
                    g0.a_2.U(result)
                    val scope = receiver as q1.b0_2
                    // Reads u from what w1.f_2.t returns for the scope and wraps it in e0.n_2. The
                    // block run through g0.b_2.j on the same scope combines that tracker with the
                    // state and the owner.
                    val viewConfiguration: x1.d3_2 = w1.f_2.t(scope).u
                    val tracker = e0.n_2(viewConfiguration)
                    val gestureBlock = b0.a_2(secondary as e0.p_2, tracker, primary as a0.x1_2, null)
                    label = 1
                    if (g0.b_2.j(scope, gestureBlock, this) === suspended) return suspended
                }
                return Unit
            }

            4 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    g0.a_2.U(result)
                } else {
                    g0.a_2.U(result)
                    val scope = receiver as r8.d0_2
                    val watched = primary as l0.x2_2
                    // Builds a flow from reader e0.t0_2 with 1, through l0.v2_2 and l3.r, and
                    // collects it with an e0.v0_2 built from 0, secondary and the scope. Case 8
                    // builds the same collector type with 2.
                    val reader = e0.t0_2(watched, 1)
                    val snapshotSource = l0.v2_2(null, reader)
                    val flow = l3.r(snapshotSource)
                    val collector = e0.v0_2(0, secondary as n.c_2, scope)
                    label = 1
                    if (flow.collect(collector, this) === suspended) return suspended
                }
                return Unit
            }

            5 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    g0.a_2.U(result)
                } else {
                    g0.a_2.U(result)
                    val scope = receiver as q1.b0_2
                    // secondary is wrapped by a0.c_2 with 10, then by e0.n0_2, and the result runs
                    // through g0.b_2.j on the scope from the first argument.
                    val wrapped = a0.c_2(secondary as e0.e0_2, 10)
                    label = 1
                    if (g0.b_2.j(scope, e0.n0_2(wrapped, null, 1), this) === suspended) return suspended
                }
                return Unit
            }

            6 -> {
                val entries: l0.x2_2 = primary as l0.e1_2
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    g0.a_2.U(result)
                } else {
                    g0.a_2.U(result)
                    // Takes the second-to-last element of the list held in primary. A list of
                    // three gives index 1, while a list of one gives index -1 and List.get throws,
                    // so the list needs at least two entries.
                    val previous = (entries.getValue() as List<*>).get((entries.getValue() as List<*>).size - 2) as d4.l_2
                    val transitionState = receiver as n.z0_2
                    // The target progress is read from secondary with g() just before it is
                    // passed, together with the previous entry, to J0.
                    val progress = (secondary as l0.i1_2).g()
                    label = 1
                    if (transitionState.J0(progress, previous, this) === suspended) return suspended
                }
                return Unit
            }

            7 -> {
                val interaction = secondary as s.n_2
                val node = primary as h0.c_2
                val interactions: k.b0_2 = node.z
                // A throwable from the awaited call, whether raised on first run or on resumption,
                // is held instead of thrown. This lets interactions.g receive the interaction and
                // w1.f_2.m run on the node before the throwable is rethrown, acting like a finally
                // block that spans the suspension.
                val failure: Throwable? = if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    try {
                        g0.a_2.U(result)
                        null
                    } catch (e: Throwable) {
                        e
                    }
                } else {
                    g0.a_2.U(result)
                    try {
                        val pending = receiver as h0.j_2
                        label = 1
                        if (pending.a(this) === suspended) return suspended
                        null
                    } catch (e: Throwable) {
                        e
                    }
                }
                interactions.g(interaction)
                w1.f_2.m(node)
                if (failure != null) throw failure
                return Unit
            }

            8 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    g0.a_2.U(result)
                } else {
                    g0.a_2.U(result)
                    val scope = receiver as r8.d0_2
                    // The flow comes from a() on primary and is collected with an e0.v0_2 built
                    // from 2, the secondary value and the scope.
                    val interactionFlow: u8.h_2 = (primary as s.k_2).a()
                    val collector = e0.v0_2(2, secondary as h0.a_2, scope)
                    label = 1
                    if (interactionFlow.collect(collector, this) === suspended) return suspended
                }
                return Unit
            }

            9 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    g0.a_2.U(result)
                } else {
                    g0.a_2.U(result)
                    val scope = receiver as r8.d0_2
                    val block = primary as l0.d2_2
                    val argument = secondary as l0.z0_2
                    label = 1
                    block.invoke(scope, argument, this)
                    // Always reports suspension, whatever the block returns.
                    return suspended
                }
                return Unit
            }

            10 -> {
                val flow = secondary as u8.h_2
                val context = primary as k5.h_2
                if (label != 0) {
                    if (label != 1 && label != 2) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    g0.a_2.U(result)
                } else {
                    g0.a_2.U(result)
                    val producer = receiver as l0.u1_2
                    // When the context equals k5.i.a, the flow is collected here with an l0.u2_2
                    // collector under label 1. Otherwise collection moves into a0.t0_2 with 11 and
                    // runs through r8.f0.H on that context under label 2. Either way, a call that
                    // does not pause returns Unit at once, and resumption from label 1 or 2 also
                    // ends with Unit.
                    if (context == k5.i.a) {
                        val collector = l0.u2_2(producer, 0)
                        label = 1
                        if (flow.collect(collector, this) !== suspended) return Unit
                    } else {
                        val block = a0.t0_2(flow, producer, null, 11)
                        label = 2
                        if (r8.f0.H(context, block, this) !== suspended) return Unit
                    }
                    return suspended
                }
                return Unit
            }

            // Three waits in one body: label 1 waits for the state read by l3.o_2 on the store's
            // context, label 2 for the first emit downstream, and label 3 for the final
            // collection. Resuming at label 3 just returns Unit.
            11 -> {
                val store = secondary as l3.c0_2
                val state: l3.u0_2
                val downstream: u8.i
                // After the emit resumes, the state and downstream saved in primary and receiver
                // are restored, and the body continues straight to building the update flow.
                if (label == 2) {
                    state = primary as l3.c_2
                    downstream = receiver as u8.i
                    g0.a_2.U(result)
                } else {
                    val read: Any?
                    if (label != 0) {
                        if (label != 1) {
                            if (label != 3) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                            g0.a_2.U(result)
                            return Unit
                        }
                        downstream = receiver as u8.i
                        g0.a_2.U(result)
                        read = result
                    } else {
                        g0.a_2.U(result)
                        downstream = receiver as u8.i
                        receiver = downstream
                        label = 1
                        // receiver is reassigned to the same downstream so it is still there when
                        // label 1 resumes.
                        read = r8.f0.H(store.c.getCoroutineContext(), l3.o_2(store, null, 2), this)
                        if (read === suspended) return suspended
                    }
                    // Only an l3.c_2 state is emitted downstream. An l3.v0_2 throws, an l3.p0_2
                    // rethrows its stored b, and an l3.n0_2 ends the body. Any other state type
                    // skips the emit and goes directly to the update flow.
                    state = read as l3.u0_2
                    if (state is l3.c_2) {
                        val value = state.b
                        // Both downstream and state are saved before the emit because the update
                        // flow below needs them after a resumption.
                        receiver = downstream
                        primary = state
                        label = 2
                        if (downstream.emit(value, this) === suspended) return suspended
                    } else {
                        if (state is l3.v0_2) {
                            throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                        }
                        if (state is l3.p0_2) throw state.b
                        if (state is l3.n0_2) return Unit
                    }
                }
                // Builds the update stream from store.h.b: l3.o_2 with 0 as the start block, a
                // filter from l0.b2_2, then c0.j_2 seeded with the state just read, then l3.r with
                // 0, and finally u8.n_2 with the l3.p_2 completion block.
                val updates = store.h.b as u8.v0_2
                val startBlock = l3.o_2(store, null, 0)
                val started = j0.e_2(startBlock, updates)
                val filter = l0.b2_2(2, null, 1)
                val filtered = j0.e_2(started, filter, 4)
                val mapper = c0.j_2(state, null, 1)
                val mapped = j0.e_2(filtered, mapper)
                val distinct = l3.r(mapped, 0)
                val completionBlock = l3.p_2(store, null)
                val flow = u8.n_2(distinct, completionBlock)
                // Clearing the fields before the last wait means the instance no longer holds the
                // state or the downstream while label 3 is pending.
                receiver = null
                primary = null
                label = 3
                // An u8.x0_2 downstream is not collected into; its stored throwable a is thrown
                // instead.
                if (downstream is u8.x0_2) throw downstream.a
                return if (flow.collect(downstream, this) === suspended) suspended else Unit
            }

            12 -> {
                // Hands the transform to the store's actor and waits on the ack. On first entry it
                // returns whatever ack.g(this) gives, and on resumption it returns the received
                // result unchanged, so that value is this lambda's result.
                val store = primary as l3.c0_2
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    g0.a_2.U(result)
                    return result
                } else {
                    g0.a_2.U(result)
                    val scope = receiver as r8.d0_2
                    val ack: r8.t_2 = r8.f0.b()
                    // The message carries the transform, the ack, the store's current state from
                    // store.h.M() and the caller's coroutine context, so the actor can reply
                    // through the ack.
                    val current: l3.u0_2 = store.h.M()
                    val transform = secondary as v5.n_2
                    val context: k5.h_2 = scope.getCoroutineContext()
                    val message = l3.o0_2(transform, ack, current, context)
                    val actor: c3.c_2 = store.l
                    // The send result has three outcomes: t8.k_2 throws its cause a, or a t8.q_2
                    // when a is null; t8.m_2 throws "Check failed."; any other result continues to
                    // the counter step.
                    val sendResult = (actor.d as t8.e_2).trySend_JP2dKIU(message)
                    if (sendResult is t8.k_2) {
                        val cause = sendResult.a
                        throw cause ?: t8.q_2("Channel was closed normally")
                    }
                    if (sendResult is t8.m_2) throw IllegalStateException("Check failed.")
                    // The counter in actor.e is incremented for each message, and only a send that
                    // found it at 0 calls r8.f0.x to launch a0.t0_2 with 15 on actor.b. A second
                    // send that reads 1 does not launch again.
                    if (((actor.e as a0.h1_2).b as AtomicInteger).getAndIncrement() == 0) {
                        r8.f0.x(actor.b as r8.d0_2, null, a0.t0_2(actor, null, 15), 3)
                    }
                    // Label is set before the ack wait so that a resumption takes the branch above
                    // and returns its result.
                    label = 1
                    return ack.g(this)
                }
            }

            13 -> {
                val owner = primary as n.r1_2
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    g0.a_2.U(result)
                } else {
                    g0.a_2.U(result)
                    val producer = receiver as l0.u1_2
                    // Reader m.n_2 over the owner, with 0, feeds l0.v2_2 and l3.r. The collector
                    // m.o_2 gets the producer, the owner and the state in secondary.
                    val reader = m.n_2(owner, 0)
                    val snapshotSource = l0.v2_2(null, reader)
                    val flow = l3.r(snapshotSource)
                    val collector = m.o_2(producer, owner, secondary as l0.e1_2)
                    label = 1
                    if (flow.collect(collector, this) === suspended) return suspended
                }
                return Unit
            }

            14 -> {
                // Under the transition's mutex l, the body copies w0() into d, resumes any waiting
                // continuation k with w0(), and sets k to null. The finally block releases the
                // mutex even if one of those steps throws.
                var transition = secondary as e7.d_2
                val mutex: b9.e_2
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    // The transition and mutex were saved into primary and receiver before the
                    // lock call, so they are read back from there after it resumes.
                    transition = primary as e7.d_2
                    mutex = receiver as b9.e_2
                    g0.a_2.U(result)
                } else {
                    g0.a_2.U(result)
                    // Before locking, the value from n.w1_2.a gets c called with the transition,
                    // n.k1_2.d and the transition's i.
                    val seekable = transition as n.z0_2
                    ((n.w1_2.a as g5.i).getValue() as v0.x_2).c(seekable, n.k1_2.d, seekable.i)
                    mutex = seekable.l
                    receiver = mutex
                    primary = transition
                    label = 1
                    if (mutex.c(this) === suspended) return suspended
                }
                try {
                    (transition as n.z0_2).d = transition.w0()
                    val waiting: r8.m_2? = transition.k
                    if (waiting != null) {
                        waiting.resumeWith(transition.w0())
                    }
                    transition.k = null
                } finally {
                    mutex.e(null)
                }
                return Unit
            }

            15 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    g0.a_2.U(result)
                } else {
                    g0.a_2.U(result)
                    val source = receiver as s.l_2
                    val interaction = primary as s.j_2
                    // The interaction in primary is passed to b on the source from receiver, and
                    // the wait ends when that call finishes.
                    label = 1
                    if (source.b(interaction, this) === suspended) return suspended
                }
                // The handle is disposed only after source.b completes normally. A null handle
                // means there is nothing to dispose.
                val handle = secondary as r8.q0_2?
                if (handle != null) {
                    handle.dispose()
                }
                return Unit
            }

            16 -> {
                val pressed: l0.p1_2 = (primary as q.n_2).d
                // pressed is set to true before the block and back to false after it, whether the
                // block finishes, throws at once or throws on resumption. A throwable is rethrown
                // only after the reset.
                val failure: Throwable? = if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    try {
                        g0.a_2.U(result)
                        null
                    } catch (e: Throwable) {
                        e
                    }
                } else {
                    g0.a_2.U(result)
                    val scope = receiver as q.o0_2
                    pressed.setValue(true)
                    try {
                        val block = secondary as v5.n_2
                        label = 1
                        if (block.invoke(scope, this) === suspended) return suspended
                        null
                    } catch (e: Throwable) {
                        e
                    }
                }
                pressed.setValue(false)
                if (failure != null) throw failure
                return Unit
            }

            17 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    g0.a_2.U(result)
                } else {
                    g0.a_2.U(result)
                    val owner = receiver as q.n_2
                    val mutatorMutex: o.p0_2 = owner.c
                    val scrollTarget: q.m_2 = owner.b
                    val priority = primary as o.m0_2
                    val block = secondary as v5.n_2
                    // Builds a case-16 body over the owner and block with no completion, so the
                    // block runs with the owner's d flag set to true. o.o0_2 combines it with the
                    // priority, the mutex c and the target b before r8.f0.h runs it.
                    val inner = StateMachineLambda(owner, block, null, 16)
                    label = 1
                    if (r8.f0.h(o.o0_2(priority, mutatorMutex, inner, scrollTarget, null), this) === suspended) return suspended
                }
                return Unit
            }

            18 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    g0.a_2.U(result)
                } else {
                    g0.a_2.U(result)
                    val scope = receiver as q.d1_2
                    val block = primary as q.g0_2
                    val owner = secondary as q.f1_2
                    // The block is not called with the scope directly but with n.t1 built from 7,
                    // the scope and the owner.
                    val wrapper = n.t1(7, scope, owner)
                    label = 1
                    if (block.invoke(wrapper, this) === suspended) return suspended
                }
                return Unit
            }

            19 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    g0.a_2.U(result)
                } else {
                    g0.a_2.U(result)
                    val scope = receiver as q.o0_2
                    val owner = primary as q.f1_2
                    // The scope is stored on owner.h before the block starts, so code reading
                    // owner.h during the block sees it. The block itself is called with owner.i,
                    // not with the scope.
                    owner.h = scope
                    val block = secondary as v5.n_2
                    val target: q.d1_2 = owner.i
                    label = 1
                    if (block.invoke(target, this) === suspended) return suspended
                }
                return Unit
            }

            20 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    g0.a_2.U(result)
                } else {
                    g0.a_2.U(result)
                    val block = receiver as v5.o_2
                    val scope = primary as q.n0_2
                    // The offset passed to the block is built by d1.e_2 from field c of the value
                    // in secondary.
                    val offset = d1.e_2((secondary as q1.s_2).c)
                    label = 1
                    if (block.invoke(scope, offset, this) === suspended) return suspended
                }
                return Unit
            }

            21 -> {
                val loaded: Any?
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    g0.a_2.U(result)
                    loaded = result
                } else {
                    g0.a_2.U(result)
                    val repository = receiver as ItemRepository
                    val id = (primary as ItemSource).id
                    label = 1
                    // Loads items for the source id. A null result leaves the state in secondary
                    // as it was, while any list, including an empty one, replaces it.
                    loaded = repository.loadItems(id, this)
                    if (loaded === suspended) return suspended
                }
                val list = loaded as List<*>?
                if (list != null) {
                    (secondary as l0.e1_2).setValue(list)
                }
                return Unit
            }

            22 -> {
                // Sends secondary on the channel and turns the outcome into a channel result.
                // Success gives Unit, and a throwable caught on either path is wrapped by
                // g0.a_2.p. A g5.n_2 outcome becomes t8.k_2 of g5.o_2.a(outcome), and the value is
                // then wrapped in t8.n_2.
                val outcome: Any? = if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    try {
                        g0.a_2.U(result)
                        Unit
                    } catch (e: Throwable) {
                        g0.a_2.p(e)
                    }
                } else {
                    g0.a_2.U(result)
                    val channel = primary as t8.w_2
                    try {
                        label = 1
                        if (channel.send(secondary, this) === suspended) return suspended
                        Unit
                    } catch (e: Throwable) {
                        g0.a_2.p(e)
                    }
                }
                val channelValue: Any? = if (outcome !is g5.n_2) Unit else t8.k_2(g5.o_2.a(outcome))
                return t8.n_2(channelValue)
            }

            23 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    g0.a_2.U(result)
                } else {
                    g0.a_2.U(result)
                    val scope = receiver as r8.d0_2
                    val upstream = primary as u8.i
                    // The channel comes from f on secondary with the scope, and the upstream in
                    // primary is passed to u8.m0_2.h together with it and true.
                    val channel: t8.v_2 = (secondary as v8.e_2).f(scope)
                    label = 1
                    if (u8.m0_2.h(upstream, channel, true, this) === suspended) return suspended
                }
                return Unit
            }

            24 -> {
                val node = receiver as x.f_2
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    g0.a_2.U(result)
                } else {
                    g0.a_2.U(result)
                    val responder: q.j_2 = node.p
                    val coordinates = primary as w1.e1_2
                    val boundsSource = x.e_2(node, coordinates, secondary as v5.a_2)
                    label = 1
                    val bounds = boundsSource.invoke() as d1.g_2?
                    if (bounds != null && !responder.G0(bounds, responder.w)) {
                        val unusedState = r8.m_2.f
                        val continuation = r8.m_2(1, g0.a_2.H(this))
                        continuation.q()
                        val request = q.i(boundsSource, continuation)
                        val queue: q.b_2 = responder.s
                        val requests: n0.d_2 = queue.a
                        // The bounds are read a second time. If they are now null, the
                        // continuation is resumed at once and nothing is queued.
                        val requestBounds = boundsSource.invoke() as d1.g_2?
                        if (requestBounds == null) {
                            continuation.resumeWith(Unit)
                        } else {
                            // The continuation gets n.t1(5, queue, request), and then the queue is
                            // walked from the index read off b6.k_2(0, lastIndex, 1).b down to 0.
                            continuation.s(n.t1(5, queue, request))
                            val lastIndex = requests.c - 1
                            var index = b6.k_2(0, lastIndex, 1).b
                            run enqueue@{
                                if (index >= 0) {
                                    while (true) {
                                        val existing = (requests.a[index] as q.i).a.invoke() as d1.g_2?
                                        if (existing != null) {
                                            val intersection = requestBounds.e(existing)
                                            // If requestBounds.e(existing) equals requestBounds,
                                            // the new request is inserted right after that entry
                                            // and the walk stops.
                                            if (intersection == requestBounds) {
                                                requests.a(index + 1, request)
                                                return@enqueue
                                            }
                                            if (intersection != existing) {
                                                val cause = CancellationException("bringIntoView call interrupted by a newer, non-overlapping call")
                                                var cancelIndex = requests.c - 1
                                                if (cancelIndex <= index) {
                                                    while (true) {
                                                        (requests.a[index] as q.i).b.cancel(cause)
                                                        if (cancelIndex == index) {
                                                            break
                                                        }
                                                        cancelIndex++
                                                    }
                                                }
                                            }
                                        }
                                        if (index == 0) {
                                            break
                                        }
                                        index--
                                    }
                                }
                                // Reached when the walk finishes without inserting, or is skipped
                                // because the start index is negative; the request then goes to
                                // the front of the queue.
                                requests.a(0, request)
                            }
                            // responder.H0 is called only while responder.x is false.
                            if (!responder.x) {
                                responder.H0()
                            }
                        }
                        // Suspends until the continuation is resumed, either by the null re-read
                        // above or by whatever later resumes or cancels the queued request.
                        if (continuation.p() === suspended) return suspended
                    }
                }
                return Unit
            }

            25 -> {
                // On resumption the channel is read from receiver and the iterator from primary,
                // since both are saved before each hasNext wait.
                val channel: t8.v_2 = if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    receiver as t8.v_2
                } else {
                    g0.a_2.U(result)
                    secondary as t8.e_2
                }
                try {
                    val iterator: t8.d_2
                    var hasNext: Any?
                    if (label != 0) {
                        iterator = primary as t8.d_2
                        g0.a_2.U(result)
                        hasNext = result
                    } else {
                        iterator = t8.d_2(channel as t8.e_2)
                        receiver = channel
                        primary = iterator
                        label = 1
                        hasNext = iterator.b(this)
                        if (hasNext === suspended) return suspended
                    }
                    // Each element is taken with iterator.c(), then x1.z1_2.b is set to false and
                    // v0.i.f() is called. When the iterator reports false, the loop ends and the
                    // channel is cancelled with no cause.
                    while (hasNext as Boolean) {
                        iterator.c()
                        x1.z1_2.b.set(false)
                        v0.i.f()
                        receiver = channel
                        primary = iterator
                        label = 1
                        hasNext = iterator.b(this)
                        if (hasNext === suspended) return suspended
                    }
                } catch (e: Throwable) {
                    // Any throwable is passed to q6.d_2.k with the channel before it is rethrown,
                    // so the normal cancel below does not run on that path.
                    q6.d_2.k(channel, e)
                    throw e
                }
                channel.cancel(null)
                return Unit
            }

            26 -> {
                val scope = receiver as r8.d0_2
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    g0.a_2.U(result)
                } else {
                    g0.a_2.U(result)
                    receiver = scope
                    label = 1
                    // Passes 150L to r8.f0.i and pauses if it does. The focus and keyboard steps
                    // run only after that call completes.
                    if (r8.f0.i(150L, this) === suspended) return suspended
                }
                val focus = secondary as c1.r
                try {
                    // A throwable from focus.b() is caught and handed to g0.a_2.p, so the keyboard
                    // step still runs.
                    focus.b()
                } catch (e: Throwable) {
                    g0.a_2.p(e)
                }
                // The keyboard in primary may be null, in which case only the focus step happens.
                val keyboard = primary as x1.y2_2?
                if (keyboard != null) {
                    (keyboard as x1.t1).b()
                }
                return Unit
            }

            else -> {
                val message = receiver as l0.e1_2
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    g0.a_2.U(result)
                } else {
                    g0.a_2.U(result)
                    // Returns at once if the message is null or if either flag in primary or
                    // secondary is true. For example, a non-null message with both flags false
                    // passes the check, waits on r8.f0.i with 3000L and is then cleared.
                    if (message.getValue() as String? == null || (primary as l0.e1_2).getValue() as Boolean ||
                        (secondary as l0.e1_2).getValue() as Boolean
                    ) {
                        return Unit
                    }
                    label = 1
                    if (r8.f0.i(3000L, this) === suspended) return suspended
                }
                // The flags are not checked again after the wait, so the message is cleared even
                // if a flag changed during it.
                message.setValue(null)
                return Unit
            }
        }
    }
}
