package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ref.CachedWeakReference;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;
import com.runtimeverification.rvmonitor.java.rt.tablebase.DisableHolder;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.LongFunction;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.JoinPoint;

/**
 * Receives every event of the specs in the build. Each spec keeps its monitors by parameter
 * binding, weakly and by identity, and an event reaches every monitor whose binding contains the
 * event's binding.
 */
public final class MultiSpec_1RuntimeMonitor implements RVMObject {

	static {
		Runtime.getRuntime().addShutdownHook(new MultiSpec_1_Statistics());
	}

	private MultiSpec_1RuntimeMonitor() {
	}

	/** Makes a spec's monitor for a new binding, given its creation time and the binding's references. */
	interface Creator<M> {
		M create(long tau, CachedWeakReference[] refs);
	}

	/** A binding of some of a spec's parameters: one reference a position, null where unbound. */
	static final class Binding {
		final CachedWeakReference[] refs;
		final int mask;
		private final int hash;

		Binding(CachedWeakReference[] refs) {
			this.refs = refs;
			int m = 0;
			for (int p = 0; p < refs.length; p++) {
				if (refs[p] != null) {
					m |= 1 << p;
				}
			}
			this.mask = m;
			this.hash = Arrays.hashCode(refs);
		}

		/** The part of this binding on the positions in mask. */
		Binding sub(int m) {
			CachedWeakReference[] r = new CachedWeakReference[refs.length];
			for (int p = 0; p < refs.length; p++) {
				if ((m & 1 << p) != 0) {
					r[p] = refs[p];
				}
			}
			return new Binding(r);
		}

		/** Whether the two agree on every position both bind. */
		boolean compatible(Binding other) {
			for (int p = 0; p < refs.length; p++) {
				if (refs[p] != null && other.refs[p] != null && !refs[p].equals(other.refs[p])) {
					return false;
				}
			}
			return true;
		}

		Binding join(Binding other) {
			CachedWeakReference[] r = refs.clone();
			for (int p = 0; p < r.length; p++) {
				if (r[p] == null) {
					r[p] = other.refs[p];
				}
			}
			return new Binding(r);
		}

		@Override
		public int hashCode() {
			return hash;
		}

		@Override
		public boolean equals(Object o) {
			return o instanceof Binding && ((Binding) o).mask == mask && Arrays.equals(refs, ((Binding) o).refs);
		}
	}

	/** What one spec keeps for one binding. */
	static final class Node<M, S> {
		final Binding binding;
		/** The monitor of exactly this binding, and its creation time. */
		M monitor;
		long tau;
		/** The nodes whose monitor's binding contains this binding, this node's among them. */
		final List<Node<M, S>> supers = new ArrayList<>();
		/** The same monitors as the spec's _Set, where it has one. */
		S set;
		/** Where an event arrived with no monitor here, for specs whose monitors carry tau. */
		DisableHolder holder;

		Node(Binding binding) {
			this.binding = binding;
		}
	}

	/** A parameter object's one reference, and the nodes whose binding holds it. */
	static final class Param<M, S> {
		final CachedWeakReference ref;
		final List<Node<M, S>> nodes = new ArrayList<>();

		Param(CachedWeakReference ref) {
			this.ref = ref;
		}
	}

	/** One spec's monitors, indexed by binding. */
	static final class Spec<M extends AbstractSynchronizedMonitor, S extends AbstractMonitorSet<M>> {
		final ReentrantLock lock;
		private final int arity;
		private final Creator<M> creator;
		private final UnaryOperator<M> cloner;
		private final Supplier<S> sets;
		private final LongFunction<? extends DisableHolder> holders;
		private final ReferenceQueue<Object> queue = new ReferenceQueue<>();
		private final HashMap<Binding, Node<M, S>> nodes = new HashMap<>();
		/** Each parameter object's one reference, and the nodes whose binding holds it. */
		private final HashMap<CachedWeakReference, Param<M, S>> params = new HashMap<>();
		private long time = 0;

		/**
		 * sets makes the spec's _Set, or is null where the spec has none; holders makes its
		 * DisableHolder, or is null where its monitors carry no tau.
		 */
		Spec(ReentrantLock lock, int arity, Creator<M> creator, UnaryOperator<M> cloner, Supplier<S> sets,
				LongFunction<? extends DisableHolder> holders) {
			this.lock = lock;
			this.arity = arity;
			this.creator = creator;
			this.cloner = cloner;
			this.sets = sets;
			this.holders = holders;
		}

		/** An event of a spec with a _Set: the set of the event's binding gets it. */
		void event(Runnable count, boolean creation, Consumer<S> toSet, Object... values) {
			lock.lock();
			try {
				Node<M, S> node = prepare(count, creation, values);
				if (node != null && node.set != null) {
					toSet.accept(node.set);
				}
			} finally {
				lock.unlock();
			}
		}

		/** An event of a spec without a _Set: each live monitor of the event's binding gets it. */
		void each(Runnable count, boolean creation, Consumer<M> toMonitor, Object... values) {
			lock.lock();
			try {
				Node<M, S> node = prepare(count, creation, values);
				if (node != null) {
					for (Node<M, S> s : live(node)) {
						toMonitor.accept(s.monitor);
					}
				}
			} finally {
				lock.unlock();
			}
		}

		/** Counts the event, ends monitors of collected objects, creates and joins monitors. */
		private Node<M, S> prepare(Runnable count, boolean creation, Object[] values) {
			MultiSpec_1_Statistics.numTotalEvents++;
			count.run();
			collect();
			CachedWeakReference[] r = new CachedWeakReference[arity];
			for (int p = 0; p < arity; p++) {
				r[p] = values[p] == null ? null : new CachedWeakReference(values[p], null);
			}
			Binding e = new Binding(r);
			List<Binding> targets = new ArrayList<>();
			if (creation) {
				targets.add(e);
			}
			for (int p = 0; p < arity; p++) {
				Node<M, S> single = r[p] == null ? null : nodes.get(e.sub(1 << p));
				if (single != null) {
					for (Node<M, S> s : live(single)) {
						if (s.binding.compatible(e) && (s.binding.mask | e.mask) != s.binding.mask) {
							targets.add(s.binding.join(e));
						}
					}
				}
			}
			for (Binding u : targets) {
				Node<M, S> at = nodes.get(u);
				if (at != null && at.monitor != null && !at.monitor.isTerminated()) {
					continue;
				}
				Node<M, S> from = largestBelow(u);
				if (from == null && !creation || from != null && disabledSince(u, from)) {
					continue;
				}
				M monitor = from == null ? creator.create(time, node(u).binding.refs) : cloner.apply(from.monitor);
				add(u, monitor, from == null ? time++ : from.tau);
			}
			Node<M, S> at = nodes.get(e);
			if (holders != null && (at == null || at.monitor == null)) {
				at = node(e);
				if (at.holder == null) {
					at.holder = holders.apply(time);
				}
				at.holder.setDisable(time++);
			}
			return at;
		}

		/** The node of the largest binding within u that has a live monitor, or null. */
		private Node<M, S> largestBelow(Binding u) {
			Node<M, S> best = null;
			for (int m = u.mask; ; m = (m - 1) & u.mask) {
				Node<M, S> n = nodes.get(u.sub(m));
				if (n != null && n.monitor != null && !n.monitor.isTerminated()
						&& (best == null || Integer.bitCount(m) > Integer.bitCount(best.binding.mask))) {
					best = n;
				}
				if (m == 0) {
					return best;
				}
			}
		}

		/** Whether a part of u outside from's binding saw an event after from's monitor was made. */
		private boolean disabledSince(Binding u, Node<M, S> from) {
			if (holders == null) {
				return false;
			}
			for (int m = u.mask; m != 0; m = (m - 1) & u.mask) {
				Node<M, S> n = (m & ~from.binding.mask) == 0 ? null : nodes.get(u.sub(m));
				if (n != null && n.holder != null && n.holder.getDisable() > from.tau) {
					return true;
				}
			}
			return false;
		}

		/** Puts a new monitor at binding u, and into the node of every binding within u. */
		private void add(Binding u, M monitor, long tau) {
			MultiSpec_1_Statistics.numTotalMonitors++;
			Node<M, S> at = node(u);
			at.monitor = monitor;
			at.tau = tau;
			for (int m = u.mask; ; m = (m - 1) & u.mask) {
				Node<M, S> n = node(u.sub(m));
				n.supers.add(at);
				if (n.set != null) {
					n.set.add(monitor);
				}
				if (m == 0) {
					return;
				}
			}
		}

		/** The node of binding b, made with each parameter's own reference if there is none yet. */
		private Node<M, S> node(Binding b) {
			Node<M, S> n = nodes.get(b);
			if (n != null) {
				return n;
			}
			CachedWeakReference[] r = new CachedWeakReference[arity];
			List<Param<M, S>> bound = new ArrayList<>();
			for (int p = 0; p < arity; p++) {
				Object o = b.refs[p] == null ? null : b.refs[p].get();
				if (o != null) {
					Param<M, S> param = params.get(b.refs[p]);
					if (param == null) {
						CachedWeakReference own = new CachedWeakReference(o, queue);
						params.put(own, param = new Param<>(own));
					}
					r[p] = param.ref;
					bound.add(param);
				}
			}
			n = new Node<>(new Binding(r));
			if (sets != null) {
				n.set = sets.get();
			}
			nodes.put(n.binding, n);
			for (Param<M, S> param : bound) {
				param.nodes.add(n);
			}
			return n;
		}

		/** The nodes among n's supers whose monitor is live; the others are dropped. */
		private List<Node<M, S>> live(Node<M, S> n) {
			n.supers.removeIf(s -> s.monitor == null || s.monitor.isTerminated());
			return new ArrayList<>(n.supers);
		}

		/** Ends the monitors bound to collected objects: each gets terminate(its position). */
		private void collect() {
			for (Reference<?> gone; (gone = queue.poll()) != null; ) {
				Param<M, S> bound = params.remove(gone);
				if (bound == null) {
					continue;
				}
				for (Node<M, S> n : bound.nodes) {
					nodes.remove(n.binding);
					if (n.monitor != null && !n.monitor.isTerminated()) {
						n.monitor.terminate(Arrays.asList(n.binding.refs).indexOf(gone));
					}
				}
			}
		}
	}

	private static final Spec<Appendable_ThreadSafeMonitor, Appendable_ThreadSafeMonitor_Set> Appendable_ThreadSafe = new Spec<>(
			Appendable_ThreadSafeMonitorAspect.Appendable_ThreadSafe_MOPLock, 1, (tau, refs) -> new Appendable_ThreadSafeMonitor(),
			m -> (Appendable_ThreadSafeMonitor) m.clone(), Appendable_ThreadSafeMonitor_Set::new, null);

	public static void Appendable_ThreadSafe_safe_appendEvent(JoinPoint.StaticPart joinpoint, Appendable a, Thread t) {
		Appendable_ThreadSafe.event(() -> Appendable_ThreadSafeMonitor.Appendable_ThreadSafe_safe_append_num++, true,
				set -> set.event_safe_append(joinpoint, a, t), a);
	}

	public static void Appendable_ThreadSafe_unsafe_appendEvent(JoinPoint.StaticPart joinpoint, Appendable a, Thread t) {
		Appendable_ThreadSafe.event(() -> Appendable_ThreadSafeMonitor.Appendable_ThreadSafe_unsafe_append_num++, false,
				set -> set.event_unsafe_append(joinpoint, a, t), a);
	}

	private static final Spec<Collection_UnsafeIteratorMonitor, Collection_UnsafeIteratorMonitor_Set> Collection_UnsafeIterator = new Spec<>(
			Collection_UnsafeIteratorMonitorAspect.Collection_UnsafeIterator_MOPLock, 2, (tau, refs) -> new Collection_UnsafeIteratorMonitor(),
			m -> (Collection_UnsafeIteratorMonitor) m.clone(), Collection_UnsafeIteratorMonitor_Set::new, null);

	public static void Collection_UnsafeIterator_createEvent(JoinPoint.StaticPart joinpoint, Collection c, Iterator i) {
		Collection_UnsafeIterator.event(() -> Collection_UnsafeIteratorMonitor.Collection_UnsafeIterator_create_num++, true,
				set -> set.event_create(joinpoint, c, i), c, i);
	}

	public static void Collection_UnsafeIterator_modifyEvent(JoinPoint.StaticPart joinpoint, Collection c) {
		Collection_UnsafeIterator.event(() -> Collection_UnsafeIteratorMonitor.Collection_UnsafeIterator_modify_num++, false,
				set -> set.event_modify(joinpoint, c), c, null);
	}

	public static void Collection_UnsafeIterator_useiterEvent(JoinPoint.StaticPart joinpoint, Iterator i) {
		Collection_UnsafeIterator.event(() -> Collection_UnsafeIteratorMonitor.Collection_UnsafeIterator_useiter_num++, false,
				set -> set.event_useiter(joinpoint, i), null, i);
	}

	private static final Spec<System_NullArrayCopyMonitor, ?> System_NullArrayCopy = new Spec<>(
			System_NullArrayCopyMonitorAspect.System_NullArrayCopy_MOPLock, 0, (tau, refs) -> new System_NullArrayCopyMonitor(),
			m -> (System_NullArrayCopyMonitor) m.clone(), null, null);

	public static void System_NullArrayCopy_null_arraycopyEvent(JoinPoint.StaticPart joinpoint, Object src, int srcPos,
			Object dest, int destPos, int length) {
		System_NullArrayCopy.each(() -> System_NullArrayCopyMonitor.System_NullArrayCopy_null_arraycopy_num++, true,
				m -> m.event_null_arraycopy(joinpoint, src, srcPos, dest, destPos, length));
	}

	private static final Spec<InputStream_ManipulateAfterCloseMonitor, InputStream_ManipulateAfterCloseMonitor_Set> InputStream_ManipulateAfterClose = new Spec<>(
			InputStream_ManipulateAfterCloseMonitorAspect.InputStream_ManipulateAfterClose_MOPLock, 1, (tau, refs) -> new InputStream_ManipulateAfterCloseMonitor(),
			m -> (InputStream_ManipulateAfterCloseMonitor) m.clone(), InputStream_ManipulateAfterCloseMonitor_Set::new, null);

	public static void InputStream_ManipulateAfterClose_closeEvent(JoinPoint.StaticPart joinpoint, InputStream i) {
		InputStream_ManipulateAfterClose.event(() -> InputStream_ManipulateAfterCloseMonitor.InputStream_ManipulateAfterClose_close_num++, true,
				set -> set.event_close(joinpoint, i), i);
	}

	public static void InputStream_ManipulateAfterClose_manipulateEvent(JoinPoint.StaticPart joinpoint, InputStream i) {
		InputStream_ManipulateAfterClose.event(() -> InputStream_ManipulateAfterCloseMonitor.InputStream_ManipulateAfterClose_manipulate_num++, false,
				set -> set.event_manipulate(joinpoint, i), i);
	}

	private static final Spec<InputStream_MarkAfterCloseMonitor, InputStream_MarkAfterCloseMonitor_Set> InputStream_MarkAfterClose = new Spec<>(
			InputStream_MarkAfterCloseMonitorAspect.InputStream_MarkAfterClose_MOPLock, 1, (tau, refs) -> new InputStream_MarkAfterCloseMonitor(),
			m -> (InputStream_MarkAfterCloseMonitor) m.clone(), InputStream_MarkAfterCloseMonitor_Set::new, null);

	public static void InputStream_MarkAfterClose_closeEvent(JoinPoint.StaticPart joinpoint, InputStream i) {
		InputStream_MarkAfterClose.event(() -> InputStream_MarkAfterCloseMonitor.InputStream_MarkAfterClose_close_num++, true,
				set -> set.event_close(joinpoint, i), i);
	}

	public static void InputStream_MarkAfterClose_markEvent(JoinPoint.StaticPart joinpoint, InputStream i) {
		InputStream_MarkAfterClose.event(() -> InputStream_MarkAfterCloseMonitor.InputStream_MarkAfterClose_mark_num++, false,
				set -> set.event_mark(joinpoint, i), i);
	}

	private static final Spec<InputStream_MarkResetMonitor, InputStream_MarkResetMonitor_Set> InputStream_MarkReset = new Spec<>(
			InputStream_MarkResetMonitorAspect.InputStream_MarkReset_MOPLock, 0, (tau, refs) -> new InputStream_MarkResetMonitor(),
			m -> (InputStream_MarkResetMonitor) m.clone(), InputStream_MarkResetMonitor_Set::new, null);

	public static void InputStream_MarkReset_mark_or_resetEvent(JoinPoint.StaticPart joinpoint) {
		InputStream_MarkReset.event(() -> InputStream_MarkResetMonitor.InputStream_MarkReset_mark_or_reset_num++, true,
				set -> set.event_mark_or_reset(joinpoint));
	}

	private static final Spec<InputStream_ReadAheadLimitMonitor, InputStream_ReadAheadLimitMonitor_Set> InputStream_ReadAheadLimit = new Spec<>(
			InputStream_ReadAheadLimitMonitorAspect.InputStream_ReadAheadLimit_MOPLock, 1, (tau, refs) -> new InputStream_ReadAheadLimitMonitor(),
			m -> (InputStream_ReadAheadLimitMonitor) m.clone(), InputStream_ReadAheadLimitMonitor_Set::new, null);

	public static void InputStream_ReadAheadLimit_markEvent(JoinPoint.StaticPart joinpoint, InputStream i, int l) {
		InputStream_ReadAheadLimit.event(() -> InputStream_ReadAheadLimitMonitor.InputStream_ReadAheadLimit_mark_num++, true,
				set -> set.event_mark(joinpoint, i, l), i);
	}

	public static void InputStream_ReadAheadLimit_read1Event(JoinPoint.StaticPart joinpoint, InputStream i, int n) {
		InputStream_ReadAheadLimit.event(() -> InputStream_ReadAheadLimitMonitor.InputStream_ReadAheadLimit_read1_num++, true,
				set -> set.event_read1(joinpoint, i, n), i);
	}

	public static void InputStream_ReadAheadLimit_readnEvent(JoinPoint.StaticPart joinpoint, InputStream i, int n) {
		InputStream_ReadAheadLimit.event(() -> InputStream_ReadAheadLimitMonitor.InputStream_ReadAheadLimit_readn_num++, true,
				set -> set.event_readn(joinpoint, i, n), i);
	}

	public static void InputStream_ReadAheadLimit_badresetEvent(JoinPoint.StaticPart joinpoint, InputStream i) {
		InputStream_ReadAheadLimit.event(() -> InputStream_ReadAheadLimitMonitor.InputStream_ReadAheadLimit_badreset_num++, true,
				set -> set.event_badreset(joinpoint, i), i);
	}

	public static void InputStream_ReadAheadLimit_goodresetEvent(JoinPoint.StaticPart joinpoint, InputStream i) {
		InputStream_ReadAheadLimit.event(() -> InputStream_ReadAheadLimitMonitor.InputStream_ReadAheadLimit_goodreset_num++, true,
				set -> set.event_goodreset(joinpoint, i), i);
	}

	private static final Spec<InputStream_UnmarkedResetMonitor, InputStream_UnmarkedResetMonitor_Set> InputStream_UnmarkedReset = new Spec<>(
			InputStream_UnmarkedResetMonitorAspect.InputStream_UnmarkedReset_MOPLock, 1, (tau, refs) -> new InputStream_UnmarkedResetMonitor(),
			m -> (InputStream_UnmarkedResetMonitor) m.clone(), InputStream_UnmarkedResetMonitor_Set::new, null);

	public static void InputStream_UnmarkedReset_markEvent(JoinPoint.StaticPart joinpoint, InputStream i) {
		InputStream_UnmarkedReset.event(() -> InputStream_UnmarkedResetMonitor.InputStream_UnmarkedReset_mark_num++, true,
				set -> set.event_mark(joinpoint, i), i);
	}

	public static void InputStream_UnmarkedReset_resetEvent(JoinPoint.StaticPart joinpoint, InputStream i) {
		InputStream_UnmarkedReset.event(() -> InputStream_UnmarkedResetMonitor.InputStream_UnmarkedReset_reset_num++, true,
				set -> set.event_reset(joinpoint, i), i);
	}

	private static final Spec<OutputStream_ManipulateAfterCloseMonitor, OutputStream_ManipulateAfterCloseMonitor_Set> OutputStream_ManipulateAfterClose = new Spec<>(
			OutputStream_ManipulateAfterCloseMonitorAspect.OutputStream_ManipulateAfterClose_MOPLock, 1, (tau, refs) -> new OutputStream_ManipulateAfterCloseMonitor(),
			m -> (OutputStream_ManipulateAfterCloseMonitor) m.clone(), OutputStream_ManipulateAfterCloseMonitor_Set::new, null);

	public static void OutputStream_ManipulateAfterClose_closeEvent(JoinPoint.StaticPart joinpoint, OutputStream o) {
		OutputStream_ManipulateAfterClose.event(() -> OutputStream_ManipulateAfterCloseMonitor.OutputStream_ManipulateAfterClose_close_num++, true,
				set -> set.event_close(joinpoint, o), o);
	}

	public static void OutputStream_ManipulateAfterClose_manipulateEvent(JoinPoint.StaticPart joinpoint, OutputStream o) {
		OutputStream_ManipulateAfterClose.event(() -> OutputStream_ManipulateAfterCloseMonitor.OutputStream_ManipulateAfterClose_manipulate_num++, false,
				set -> set.event_manipulate(joinpoint, o), o);
	}

	private static final Spec<Reader_ReadAheadLimitMonitor, Reader_ReadAheadLimitMonitor_Set> Reader_ReadAheadLimit = new Spec<>(
			Reader_ReadAheadLimitMonitorAspect.Reader_ReadAheadLimit_MOPLock, 1, (tau, refs) -> new Reader_ReadAheadLimitMonitor(),
			m -> (Reader_ReadAheadLimitMonitor) m.clone(), Reader_ReadAheadLimitMonitor_Set::new, null);

	public static void Reader_ReadAheadLimit_markEvent(JoinPoint.StaticPart joinpoint, Reader r, int l) {
		Reader_ReadAheadLimit.event(() -> Reader_ReadAheadLimitMonitor.Reader_ReadAheadLimit_mark_num++, true,
				set -> set.event_mark(joinpoint, r, l), r);
	}

	public static void Reader_ReadAheadLimit_read1Event(JoinPoint.StaticPart joinpoint, Reader r, int n) {
		Reader_ReadAheadLimit.event(() -> Reader_ReadAheadLimitMonitor.Reader_ReadAheadLimit_read1_num++, true,
				set -> set.event_read1(joinpoint, r, n), r);
	}

	public static void Reader_ReadAheadLimit_readnEvent(JoinPoint.StaticPart joinpoint, Reader r, int n) {
		Reader_ReadAheadLimit.event(() -> Reader_ReadAheadLimitMonitor.Reader_ReadAheadLimit_readn_num++, true,
				set -> set.event_readn(joinpoint, r, n), r);
	}

	public static void Reader_ReadAheadLimit_badresetEvent(JoinPoint.StaticPart joinpoint, Reader r) {
		Reader_ReadAheadLimit.event(() -> Reader_ReadAheadLimitMonitor.Reader_ReadAheadLimit_badreset_num++, true,
				set -> set.event_badreset(joinpoint, r), r);
	}

	public static void Reader_ReadAheadLimit_goodresetEvent(JoinPoint.StaticPart joinpoint, Reader r) {
		Reader_ReadAheadLimit.event(() -> Reader_ReadAheadLimitMonitor.Reader_ReadAheadLimit_goodreset_num++, true,
				set -> set.event_goodreset(joinpoint, r), r);
	}

	private static final Spec<Reader_UnmarkedResetMonitor, Reader_UnmarkedResetMonitor_Set> Reader_UnmarkedReset = new Spec<>(
			Reader_UnmarkedResetMonitorAspect.Reader_UnmarkedReset_MOPLock, 1, (tau, refs) -> new Reader_UnmarkedResetMonitor(),
			m -> (Reader_UnmarkedResetMonitor) m.clone(), Reader_UnmarkedResetMonitor_Set::new, null);

	public static void Reader_UnmarkedReset_markEvent(JoinPoint.StaticPart joinpoint, Reader r) {
		Reader_UnmarkedReset.event(() -> Reader_UnmarkedResetMonitor.Reader_UnmarkedReset_mark_num++, true,
				set -> set.event_mark(joinpoint, r), r);
	}

	public static void Reader_UnmarkedReset_resetEvent(JoinPoint.StaticPart joinpoint, Reader r) {
		Reader_UnmarkedReset.event(() -> Reader_UnmarkedResetMonitor.Reader_UnmarkedReset_reset_num++, true,
				set -> set.event_reset(joinpoint, r), r);
	}

	private static final Spec<Writer_ManipulateAfterCloseMonitor, Writer_ManipulateAfterCloseMonitor_Set> Writer_ManipulateAfterClose = new Spec<>(
			Writer_ManipulateAfterCloseMonitorAspect.Writer_ManipulateAfterClose_MOPLock, 1, (tau, refs) -> new Writer_ManipulateAfterCloseMonitor(),
			m -> (Writer_ManipulateAfterCloseMonitor) m.clone(), Writer_ManipulateAfterCloseMonitor_Set::new, null);

	public static void Writer_ManipulateAfterClose_closeEvent(JoinPoint.StaticPart joinpoint, Writer w) {
		Writer_ManipulateAfterClose.event(() -> Writer_ManipulateAfterCloseMonitor.Writer_ManipulateAfterClose_close_num++, true,
				set -> set.event_close(joinpoint, w), w);
	}

	public static void Writer_ManipulateAfterClose_manipulateEvent(JoinPoint.StaticPart joinpoint, Writer w) {
		Writer_ManipulateAfterClose.event(() -> Writer_ManipulateAfterCloseMonitor.Writer_ManipulateAfterClose_manipulate_num++, false,
				set -> set.event_manipulate(joinpoint, w), w);
	}

	private static final Spec<Closeable_MeaninglessCloseMonitor, Closeable_MeaninglessCloseMonitor_Set> Closeable_MeaninglessClose = new Spec<>(
			Closeable_MeaninglessCloseMonitorAspect.Closeable_MeaninglessClose_MOPLock, 0, (tau, refs) -> new Closeable_MeaninglessCloseMonitor(),
			m -> (Closeable_MeaninglessCloseMonitor) m.clone(), Closeable_MeaninglessCloseMonitor_Set::new, null);

	public static void Closeable_MeaninglessClose_closeEvent(JoinPoint.StaticPart joinpoint) {
		Closeable_MeaninglessClose.event(() -> Closeable_MeaninglessCloseMonitor.Closeable_MeaninglessClose_close_num++, true,
				set -> set.event_close(joinpoint));
	}

	private static final Spec<Closeable_MultipleCloseMonitor, Closeable_MultipleCloseMonitor_Set> Closeable_MultipleClose = new Spec<>(
			Closeable_MultipleCloseMonitorAspect.Closeable_MultipleClose_MOPLock, 1, (tau, refs) -> new Closeable_MultipleCloseMonitor(),
			m -> (Closeable_MultipleCloseMonitor) m.clone(), Closeable_MultipleCloseMonitor_Set::new, null);

	public static void Closeable_MultipleClose_closeEvent(JoinPoint.StaticPart joinpoint, Closeable c) {
		Closeable_MultipleClose.event(() -> Closeable_MultipleCloseMonitor.Closeable_MultipleClose_close_num++, true,
				set -> set.event_close(joinpoint, c), c);
	}

	private static final Spec<BufferedInputStream_SynchronizedFillMonitor, BufferedInputStream_SynchronizedFillMonitor_Set> BufferedInputStream_SynchronizedFill = new Spec<>(
			BufferedInputStream_SynchronizedFillMonitorAspect.BufferedInputStream_SynchronizedFill_MOPLock, 1, (tau, refs) -> new BufferedInputStream_SynchronizedFillMonitor(),
			m -> (BufferedInputStream_SynchronizedFillMonitor) m.clone(), BufferedInputStream_SynchronizedFillMonitor_Set::new, null);

	public static void BufferedInputStream_SynchronizedFill_fillEvent(JoinPoint.StaticPart joinpoint, BufferedInputStream i) {
		BufferedInputStream_SynchronizedFill.event(() -> BufferedInputStream_SynchronizedFillMonitor.BufferedInputStream_SynchronizedFill_fill_num++, true,
				set -> set.event_fill(joinpoint, i), i);
	}
}
