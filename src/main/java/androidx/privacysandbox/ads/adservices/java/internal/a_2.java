/*
 * Holds an int selector and two object slots, and implements several unrelated callback interfaces
 * so that one instance can be passed wherever any of them is expected. Each callback casts the
 * stored objects to the types its target needs and forwards them to a static method, adding the
 * listener, completer, emitter or click arguments it receives. The selector matters only in
 * execute() and the one-argument invoke(); every other callback ignores it. The caller must store
 * objects whose runtime types match the casts of the callback that will actually fire, or that
 * callback throws ClassCastException.
 */
package androidx.privacysandbox.ads.adservices.java.internal;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.applovin.exoplayer2.ac_2;
import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.h.m_2;
import com.applovin.exoplayer2.l.p_2;
import com.applovin.exoplayer2.m.o_2;
import com.applovin.impl.mediation.debugger.ui.d.d_2;
import com.applovin.impl.privacy.a.c;
import com.applovin.impl.sdk.n_2;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;

import java.util.List;
import java.util.Map;

import records.RecordWorker;

import guard.GuardedTask;

import async.PendingResult;

import batch.BatchProcessor;

public final class a_2 implements CallbackToFutureAdapter.Resolver, p_2.a_2, p_2.b_2, d_2.a_2, c.a_2, GuardedTask, CompletableOnSubscribe {
    // Selects which target the switch-based callbacks forward to.
    public final int a;
    /**
     * First stored argument; each callback casts it to its own expected type, so one field serves
     * every target.
     */
    public final Object b;
    /**
     * Second stored argument, cast per callback in the same way as b.
     */
    public final Object c_3;

    /**
     * No checks are made here, so a type mismatch shows up only when a callback casts b or c_3.
     */
    public a_2(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c_3 = second;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Passes both stored values and the completer on; whatever CoroutineAdapterKt.a returns
        // becomes the debug tag that CallbackToFutureAdapter attaches to the future.
        return CoroutineAdapterKt.a((PendingResult) this.b, this.c_3, completer);
    }

    @Override
    public final Object execute() {
        int kind = this.a;
        Object second = this.c_3;
        Object first = this.b;
        // Only kind 11 treats the second value as an Iterable. Every other kind, including 0,
        // takes the Map path, so a non-Map second value then fails at the cast rather than being
        // skipped.
        switch (kind) {
            case 11:
                RecordWorker.handleItems((RecordWorker) first, (Iterable) second);
                return null;
            default:
                RecordWorker.handleEntries((RecordWorker) first, (Map) second);
                return null;
        }
    }

    @Override
    public final void invoke(Object listener) {
        int kind = this.a;
        Object second = this.c_3;
        Object first = this.b;
        // Kinds 1, 2 and 4 to 7 each cast the second value to a different event type. Kind 3, and
        // any value not listed, such as 11, falls to h0 with an m_2 cast.
        switch (kind) {
            case 1:
                com.applovin.exoplayer2.a.a_2.v((com.applovin.exoplayer2.a.b_2.a_2) first, (an.a_2) second, (com.applovin.exoplayer2.a.b_2) listener);
                return;
            case 2:
                com.applovin.exoplayer2.a.a_2.g0((com.applovin.exoplayer2.a.b_2.a_2) first, (ak) second, (com.applovin.exoplayer2.a.b_2) listener);
                return;
            case 4:
                com.applovin.exoplayer2.a.a_2.W((com.applovin.exoplayer2.a.b_2.a_2) first, (ac_2) second, (com.applovin.exoplayer2.a.b_2) listener);
                return;
            case 5:
                com.applovin.exoplayer2.a.a_2.d0((com.applovin.exoplayer2.a.b_2.a_2) first, (com.applovin.exoplayer2.g.a_2) second, (com.applovin.exoplayer2.a.b_2) listener);
                return;
            case 6:
                com.applovin.exoplayer2.a.a_2.k((com.applovin.exoplayer2.a.b_2.a_2) first, (am) second, (com.applovin.exoplayer2.a.b_2) listener);
                return;
            case 7:
                com.applovin.exoplayer2.a.a_2.w((com.applovin.exoplayer2.a.b_2.a_2) first, (o_2) second, (com.applovin.exoplayer2.a.b_2) listener);
                return;
            default:
                com.applovin.exoplayer2.a.a_2.h0((com.applovin.exoplayer2.a.b_2.a_2) first, (m_2) second, (com.applovin.exoplayer2.a.b_2) listener);
                return;
        }
    }

    @Override
    public final void onClick(com.applovin.impl.mediation.debugger.ui.d.a_2 source, com.applovin.impl.mediation.debugger.ui.d.c entry) {
        // Ignores the selector; b and c_3 are forwarded together with the clicked source and
        // entry.
        com.applovin.impl.mediation.debugger.ui.f.a_2.a((com.applovin.impl.mediation.debugger.ui.f.a_2) this.b, (n_2) this.c_3, source, entry);
    }

    @Override
    public final void onFlowCompleted(com.applovin.impl.privacy.a.a_2 result) {
        // The second stored value is itself a c.a_2, so this callback hands the result on together
        // with another instance of the same interface.
        c.e((c) this.b, (c.a_2) this.c_3, result);
    }

    @Override // io.reactivex.rxjava3.core.CompletableOnSubscribe
    public final void subscribe(CompletableEmitter completableEmitter) {
        // The emitter is passed on unchanged, so completing or failing the Completable is left
        // entirely to processList.
        BatchProcessor.processList((BatchProcessor) this.b, (List) this.c_3, completableEmitter);
    }

    @Override
    public final void invoke(Object listener, com.applovin.exoplayer2.l.m_2 flags) {
        // Unlike the one-argument invoke, this casts b to com.applovin.exoplayer2.a.a_2 rather
        // than to its nested b_2.a_2 type, and it ignores the selector.
        com.applovin.exoplayer2.a.a_2.N((com.applovin.exoplayer2.a.a_2) this.b, (an) this.c_3, (com.applovin.exoplayer2.a.b_2) listener, flags);
    }
}
