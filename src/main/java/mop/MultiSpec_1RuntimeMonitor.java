package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ref.CachedWeakReference;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;
import com.runtimeverification.rvmonitor.java.rt.tablebase.DisableHolder;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.InvalidPropertiesFormatException;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.LongFunction;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.Signature;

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

	private static final Spec<Thread_StartOnceMonitor, Thread_StartOnceMonitor_Set> Thread_StartOnce = new Spec<>(
			Thread_StartOnceMonitorAspect.Thread_StartOnce_MOPLock, 1, (tau, refs) -> new Thread_StartOnceMonitor(),
			m -> (Thread_StartOnceMonitor) m.clone(), Thread_StartOnceMonitor_Set::new, null);

	public static void Thread_StartOnce_startEvent(JoinPoint.StaticPart joinpoint, Thread t) {
		Thread_StartOnce.event(() -> Thread_StartOnceMonitor.Thread_StartOnce_start_num++, true,
				set -> set.event_start(joinpoint, t), t);
	}

	private static final Spec<Thread_SetDaemonBeforeStartMonitor, Thread_SetDaemonBeforeStartMonitor_Set> Thread_SetDaemonBeforeStart = new Spec<>(
			Thread_SetDaemonBeforeStartMonitorAspect.Thread_SetDaemonBeforeStart_MOPLock, 1, (tau, refs) -> new Thread_SetDaemonBeforeStartMonitor(),
			m -> (Thread_SetDaemonBeforeStartMonitor) m.clone(), Thread_SetDaemonBeforeStartMonitor_Set::new, null);

	public static void Thread_SetDaemonBeforeStart_startEvent(JoinPoint.StaticPart joinpoint, Thread t) {
		Thread_SetDaemonBeforeStart.event(() -> Thread_SetDaemonBeforeStartMonitor.Thread_SetDaemonBeforeStart_start_num++, true,
				set -> set.event_start(joinpoint, t), t);
	}

	public static void Thread_SetDaemonBeforeStart_setDaemonEvent(JoinPoint.StaticPart joinpoint, Thread t) {
		Thread_SetDaemonBeforeStart.event(() -> Thread_SetDaemonBeforeStartMonitor.Thread_SetDaemonBeforeStart_setDaemon_num++, true,
				set -> set.event_setDaemon(joinpoint, t), t);
	}

	private static final Spec<Runnable_OverrideRunMonitor, Runnable_OverrideRunMonitor_Set> Runnable_OverrideRun = new Spec<>(
			Runnable_OverrideRunMonitorAspect.Runnable_OverrideRun_MOPLock, 0, (tau, refs) -> new Runnable_OverrideRunMonitor(),
			m -> (Runnable_OverrideRunMonitor) m.clone(), Runnable_OverrideRunMonitor_Set::new, null);

	public static void Runnable_OverrideRun_staticinitEvent(JoinPoint.StaticPart joinpoint, Signature staticsig) {
		Runnable_OverrideRun.event(() -> Runnable_OverrideRunMonitor.Runnable_OverrideRun_staticinit_num++, true,
				set -> set.event_staticinit(joinpoint, staticsig));
	}

	private static final Spec<ShutdownHook_LateRegisterMonitor, ShutdownHook_LateRegisterMonitor_Set> ShutdownHook_LateRegister = new Spec<>(
			ShutdownHook_LateRegisterMonitorAspect.ShutdownHook_LateRegister_MOPLock, 0, (tau, refs) -> new ShutdownHook_LateRegisterMonitor(),
			m -> (ShutdownHook_LateRegisterMonitor) m.clone(), ShutdownHook_LateRegisterMonitor_Set::new, null);

	public static void ShutdownHook_LateRegister_registerEvent(JoinPoint.StaticPart joinpoint, Thread t) {
		ShutdownHook_LateRegister.event(() -> ShutdownHook_LateRegisterMonitor.ShutdownHook_LateRegister_register_num++, true,
				set -> set.event_register(joinpoint, t));
	}

	public static void ShutdownHook_LateRegister_unregisterEvent(JoinPoint.StaticPart joinpoint, Thread t) {
		ShutdownHook_LateRegister.event(() -> ShutdownHook_LateRegisterMonitor.ShutdownHook_LateRegister_unregister_num++, true,
				set -> set.event_unregister(joinpoint, t));
	}

	public static void ShutdownHook_LateRegister_startEvent(JoinPoint.StaticPart joinpoint, Thread t) {
		ShutdownHook_LateRegister.event(() -> ShutdownHook_LateRegisterMonitor.ShutdownHook_LateRegister_start_num++, true,
				set -> set.event_start(joinpoint, t));
	}

	private static final Spec<ShutdownHook_PrematureStartMonitor, ?> ShutdownHook_PrematureStart = new Spec<>(
			ShutdownHook_PrematureStartMonitorAspect.ShutdownHook_PrematureStart_MOPLock, 1, (tau, refs) -> new ShutdownHook_PrematureStartMonitor(),
			m -> (ShutdownHook_PrematureStartMonitor) m.clone(), null, null);

	public static void ShutdownHook_PrematureStart_userstartEvent(JoinPoint.StaticPart joinpoint, Thread t) {
		ShutdownHook_PrematureStart.each(() -> ShutdownHook_PrematureStartMonitor.ShutdownHook_PrematureStart_userstart_num++, false, m -> {
			m.Prop_1_event_userstart(joinpoint, t);
			if (m.ShutdownHook_PrematureStartMonitor_Prop_1_Category_err) {
				m.Prop_1_handler_err(joinpoint);
			}
		}, t);
	}

	public static void ShutdownHook_PrematureStart_bad_registerEvent(JoinPoint.StaticPart joinpoint, Thread t) {
		ShutdownHook_PrematureStart.each(() -> ShutdownHook_PrematureStartMonitor.ShutdownHook_PrematureStart_bad_register_num++, true, m -> {
			m.Prop_1_event_bad_register(joinpoint, t);
			if (m.ShutdownHook_PrematureStartMonitor_Prop_1_Category_err) {
				m.Prop_1_handler_err(joinpoint);
			}
		}, t);
	}

	public static void ShutdownHook_PrematureStart_unregisterEvent(JoinPoint.StaticPart joinpoint, Thread t) {
		ShutdownHook_PrematureStart.each(() -> ShutdownHook_PrematureStartMonitor.ShutdownHook_PrematureStart_unregister_num++, false, m -> {
			m.Prop_1_event_unregister(joinpoint, t);
			if (m.ShutdownHook_PrematureStartMonitor_Prop_1_Category_err) {
				m.Prop_1_handler_err(joinpoint);
			}
		}, t);
	}

	public static void ShutdownHook_PrematureStart_good_registerEvent(JoinPoint.StaticPart joinpoint, Thread t) {
		ShutdownHook_PrematureStart.each(() -> ShutdownHook_PrematureStartMonitor.ShutdownHook_PrematureStart_good_register_num++, true, m -> {
			m.Prop_1_event_good_register(joinpoint, t);
			if (m.ShutdownHook_PrematureStartMonitor_Prop_1_Category_err) {
				m.Prop_1_handler_err(joinpoint);
			}
		}, t);
	}

	private static final Spec<ShutdownHook_SystemExitMonitor, ?> ShutdownHook_SystemExit = new Spec<>(
			ShutdownHook_SystemExitMonitorAspect.ShutdownHook_SystemExit_MOPLock, 1, (tau, refs) -> new ShutdownHook_SystemExitMonitor(),
			m -> (ShutdownHook_SystemExitMonitor) m.clone(), null, null);

	public static void ShutdownHook_SystemExit_registerEvent(JoinPoint.StaticPart joinpoint, Thread t) {
		ShutdownHook_SystemExit.each(() -> ShutdownHook_SystemExitMonitor.ShutdownHook_SystemExit_register_num++, true, m -> {
			m.Prop_1_event_register(joinpoint, t);
			if (m.ShutdownHook_SystemExitMonitor_Prop_1_Category_unsafe) {
				m.Prop_1_handler_unsafe(joinpoint);
			}
		}, t);
	}

	public static void ShutdownHook_SystemExit_unregisterEvent(JoinPoint.StaticPart joinpoint, Thread t) {
		ShutdownHook_SystemExit.each(() -> ShutdownHook_SystemExitMonitor.ShutdownHook_SystemExit_unregister_num++, false, m -> {
			m.Prop_1_event_unregister(joinpoint, t);
			if (m.ShutdownHook_SystemExitMonitor_Prop_1_Category_unsafe) {
				m.Prop_1_handler_unsafe(joinpoint);
			}
		}, t);
	}

	public static void ShutdownHook_SystemExit_startEvent(JoinPoint.StaticPart joinpoint, Thread t) {
		ShutdownHook_SystemExit.each(() -> ShutdownHook_SystemExitMonitor.ShutdownHook_SystemExit_start_num++, false, m -> {
			m.Prop_1_event_start(joinpoint, t);
			if (m.ShutdownHook_SystemExitMonitor_Prop_1_Category_unsafe) {
				m.Prop_1_handler_unsafe(joinpoint);
			}
		}, t);
	}

	/** Whether a monitor of t asked to skip the call (its skipEvent). */
	public static boolean ShutdownHook_SystemExit_exitEvent(JoinPoint.StaticPart joinpoint, Thread t) {
		boolean[] skip = { false };
		ShutdownHook_SystemExit.each(() -> ShutdownHook_SystemExitMonitor.ShutdownHook_SystemExit_exit_num++, false, m -> {
			m.Prop_1_event_exit(joinpoint, t);
			if (m.ShutdownHook_SystemExitMonitor_Prop_1_Category_unsafe) {
				m.Prop_1_handler_unsafe(joinpoint);
			}
			skip[0] |= m.skipEvent;
		}, t);
		return skip[0];
	}

	private static final Spec<ShutdownHook_UnsafeAWTCallMonitor, ?> ShutdownHook_UnsafeAWTCall = new Spec<>(
			ShutdownHook_UnsafeAWTCallMonitorAspect.ShutdownHook_UnsafeAWTCall_MOPLock, 1, (tau, refs) -> new ShutdownHook_UnsafeAWTCallMonitor(),
			m -> (ShutdownHook_UnsafeAWTCallMonitor) m.clone(), null, null);

	public static void ShutdownHook_UnsafeAWTCall_registerEvent(JoinPoint.StaticPart joinpoint, Thread t) {
		ShutdownHook_UnsafeAWTCall.each(() -> ShutdownHook_UnsafeAWTCallMonitor.ShutdownHook_UnsafeAWTCall_register_num++, true, m -> {
			m.Prop_1_event_register(joinpoint, t);
			if (m.ShutdownHook_UnsafeAWTCallMonitor_Prop_1_Category_unsafe) {
				m.Prop_1_handler_unsafe(joinpoint);
			}
		}, t);
	}

	public static void ShutdownHook_UnsafeAWTCall_unregisterEvent(JoinPoint.StaticPart joinpoint, Thread t) {
		ShutdownHook_UnsafeAWTCall.each(() -> ShutdownHook_UnsafeAWTCallMonitor.ShutdownHook_UnsafeAWTCall_unregister_num++, false, m -> {
			m.Prop_1_event_unregister(joinpoint, t);
			if (m.ShutdownHook_UnsafeAWTCallMonitor_Prop_1_Category_unsafe) {
				m.Prop_1_handler_unsafe(joinpoint);
			}
		}, t);
	}

	public static void ShutdownHook_UnsafeAWTCall_startEvent(JoinPoint.StaticPart joinpoint, Thread t) {
		ShutdownHook_UnsafeAWTCall.each(() -> ShutdownHook_UnsafeAWTCallMonitor.ShutdownHook_UnsafeAWTCall_start_num++, false, m -> {
			m.Prop_1_event_start(joinpoint, t);
			if (m.ShutdownHook_UnsafeAWTCallMonitor_Prop_1_Category_unsafe) {
				m.Prop_1_handler_unsafe(joinpoint);
			}
		}, t);
	}

	/** Whether a monitor of t asked to skip the call (its skipEvent). */
	public static boolean ShutdownHook_UnsafeAWTCall_awtcallEvent(JoinPoint.StaticPart joinpoint, Thread t) {
		boolean[] skip = { false };
		ShutdownHook_UnsafeAWTCall.each(() -> ShutdownHook_UnsafeAWTCallMonitor.ShutdownHook_UnsafeAWTCall_awtcall_num++, false, m -> {
			m.Prop_1_event_awtcall(joinpoint, t);
			if (m.ShutdownHook_UnsafeAWTCallMonitor_Prop_1_Category_unsafe) {
				m.Prop_1_handler_unsafe(joinpoint);
			}
			skip[0] |= m.skipEvent;
		}, t);
		return skip[0];
	}

	private static final Spec<ShutdownHook_UnsafeSwingCallMonitor, ?> ShutdownHook_UnsafeSwingCall = new Spec<>(
			ShutdownHook_UnsafeSwingCallMonitorAspect.ShutdownHook_UnsafeSwingCall_MOPLock, 1, (tau, refs) -> new ShutdownHook_UnsafeSwingCallMonitor(),
			m -> (ShutdownHook_UnsafeSwingCallMonitor) m.clone(), null, null);

	public static void ShutdownHook_UnsafeSwingCall_registerEvent(JoinPoint.StaticPart joinpoint, Thread t) {
		ShutdownHook_UnsafeSwingCall.each(() -> ShutdownHook_UnsafeSwingCallMonitor.ShutdownHook_UnsafeSwingCall_register_num++, true, m -> {
			m.Prop_1_event_register(joinpoint, t);
			if (m.ShutdownHook_UnsafeSwingCallMonitor_Prop_1_Category_unsafe) {
				m.Prop_1_handler_unsafe(joinpoint);
			}
		}, t);
	}

	public static void ShutdownHook_UnsafeSwingCall_unregisterEvent(JoinPoint.StaticPart joinpoint, Thread t) {
		ShutdownHook_UnsafeSwingCall.each(() -> ShutdownHook_UnsafeSwingCallMonitor.ShutdownHook_UnsafeSwingCall_unregister_num++, false, m -> {
			m.Prop_1_event_unregister(joinpoint, t);
			if (m.ShutdownHook_UnsafeSwingCallMonitor_Prop_1_Category_unsafe) {
				m.Prop_1_handler_unsafe(joinpoint);
			}
		}, t);
	}

	public static void ShutdownHook_UnsafeSwingCall_startEvent(JoinPoint.StaticPart joinpoint, Thread t) {
		ShutdownHook_UnsafeSwingCall.each(() -> ShutdownHook_UnsafeSwingCallMonitor.ShutdownHook_UnsafeSwingCall_start_num++, false, m -> {
			m.Prop_1_event_start(joinpoint, t);
			if (m.ShutdownHook_UnsafeSwingCallMonitor_Prop_1_Category_unsafe) {
				m.Prop_1_handler_unsafe(joinpoint);
			}
		}, t);
	}

	/** Whether a monitor of t asked to skip the call (its skipEvent). */
	public static boolean ShutdownHook_UnsafeSwingCall_swingcall1Event(JoinPoint.StaticPart joinpoint, Thread t) {
		boolean[] skip = { false };
		ShutdownHook_UnsafeSwingCall.each(() -> ShutdownHook_UnsafeSwingCallMonitor.ShutdownHook_UnsafeSwingCall_swingcall1_num++, false, m -> {
			m.Prop_1_event_swingcall1(joinpoint, t);
			if (m.ShutdownHook_UnsafeSwingCallMonitor_Prop_1_Category_unsafe) {
				m.Prop_1_handler_unsafe(joinpoint);
			}
			skip[0] |= m.skipEvent;
		}, t);
		return skip[0];
	}

	/** Whether a monitor of t asked to skip the call (its skipEvent). */
	public static boolean ShutdownHook_UnsafeSwingCall_swingcall2Event(JoinPoint.StaticPart joinpoint, Thread t) {
		boolean[] skip = { false };
		ShutdownHook_UnsafeSwingCall.each(() -> ShutdownHook_UnsafeSwingCallMonitor.ShutdownHook_UnsafeSwingCall_swingcall2_num++, false, m -> {
			m.Prop_1_event_swingcall2(joinpoint, t);
			if (m.ShutdownHook_UnsafeSwingCallMonitor_Prop_1_Category_unsafe) {
				m.Prop_1_handler_unsafe(joinpoint);
			}
			skip[0] |= m.skipEvent;
		}, t);
		return skip[0];
	}

	private static final Spec<ProcessBuilder_NullKeyOrValueMonitor, ProcessBuilder_NullKeyOrValueMonitor_Set> ProcessBuilder_NullKeyOrValue = new Spec<>(
			ProcessBuilder_NullKeyOrValueMonitorAspect.ProcessBuilder_NullKeyOrValue_MOPLock, 1, (tau, refs) -> new ProcessBuilder_NullKeyOrValueMonitor(),
			m -> (ProcessBuilder_NullKeyOrValueMonitor) m.clone(), ProcessBuilder_NullKeyOrValueMonitor_Set::new, null);

	public static void ProcessBuilder_NullKeyOrValue_createMapEvent(JoinPoint.StaticPart joinpoint, Map map) {
		ProcessBuilder_NullKeyOrValue.event(() -> ProcessBuilder_NullKeyOrValueMonitor.ProcessBuilder_NullKeyOrValue_createMap_num++, true,
				set -> set.event_createMap(joinpoint, map), map);
	}

	public static void ProcessBuilder_NullKeyOrValue_nullPutEvent(JoinPoint.StaticPart joinpoint, Map map, Object key, Object value) {
		ProcessBuilder_NullKeyOrValue.event(() -> ProcessBuilder_NullKeyOrValueMonitor.ProcessBuilder_NullKeyOrValue_nullPut_num++, false,
				set -> set.event_nullPut(joinpoint, map, key, value), map);
	}

	public static void ProcessBuilder_NullKeyOrValue_nullPutEvent(JoinPoint.StaticPart joinpoint, Map map, Map map2) {
		ProcessBuilder_NullKeyOrValue.event(() -> ProcessBuilder_NullKeyOrValueMonitor.ProcessBuilder_NullKeyOrValue_nullPut_num++, false,
				set -> set.event_nullPut(joinpoint, map, map2), map);
	}

	public static void ProcessBuilder_NullKeyOrValue_nullQueryEvent(JoinPoint.StaticPart joinpoint, Map map, Object o) {
		ProcessBuilder_NullKeyOrValue.event(() -> ProcessBuilder_NullKeyOrValueMonitor.ProcessBuilder_NullKeyOrValue_nullQuery_num++, false,
				set -> set.event_nullQuery(joinpoint, map, o), map);
	}

	private static final Spec<ProcessBuilder_ThreadSafeMonitor, ProcessBuilder_ThreadSafeMonitor_Set> ProcessBuilder_ThreadSafe = new Spec<>(
			ProcessBuilder_ThreadSafeMonitorAspect.ProcessBuilder_ThreadSafe_MOPLock, 1, (tau, refs) -> new ProcessBuilder_ThreadSafeMonitor(),
			m -> (ProcessBuilder_ThreadSafeMonitor) m.clone(), ProcessBuilder_ThreadSafeMonitor_Set::new, null);

	public static void ProcessBuilder_ThreadSafe_safe_operEvent(JoinPoint.StaticPart joinpoint, ProcessBuilder p, Thread t) {
		ProcessBuilder_ThreadSafe.event(() -> ProcessBuilder_ThreadSafeMonitor.ProcessBuilder_ThreadSafe_safe_oper_num++, true,
				set -> set.event_safe_oper(joinpoint, p, t), p);
	}

	public static void ProcessBuilder_ThreadSafe_unsafe_operEvent(JoinPoint.StaticPart joinpoint, ProcessBuilder p, Thread t) {
		ProcessBuilder_ThreadSafe.event(() -> ProcessBuilder_ThreadSafeMonitor.ProcessBuilder_ThreadSafe_unsafe_oper_num++, true,
				set -> set.event_unsafe_oper(joinpoint, p, t), p);
	}

	private static final Spec<ClassLoader_UnsafeClassDefinitionMonitor, ClassLoader_UnsafeClassDefinitionMonitor_Set> ClassLoader_UnsafeClassDefinition = new Spec<>(
			ClassLoader_UnsafeClassDefinitionMonitorAspect.ClassLoader_UnsafeClassDefinition_MOPLock, 0, (tau, refs) -> new ClassLoader_UnsafeClassDefinitionMonitor(),
			m -> (ClassLoader_UnsafeClassDefinitionMonitor) m.clone(), ClassLoader_UnsafeClassDefinitionMonitor_Set::new, null);

	public static void ClassLoader_UnsafeClassDefinition_defineClassEvent(JoinPoint.StaticPart joinpoint, String name) {
		ClassLoader_UnsafeClassDefinition.event(() -> ClassLoader_UnsafeClassDefinitionMonitor.ClassLoader_UnsafeClassDefinition_defineClass_num++, true,
				set -> set.event_defineClass(joinpoint, name));
	}

	private static final Spec<SecurityManager_PermissionMonitor, ?> SecurityManager_Permission = new Spec<>(
			SecurityManager_PermissionMonitorAspect.SecurityManager_Permission_MOPLock, 2, (tau, refs) -> new SecurityManager_PermissionMonitor(),
			m -> (SecurityManager_PermissionMonitor) m.clone(), null, null);

	public static void SecurityManager_Permission_getEvent(JoinPoint.StaticPart joinpoint, SecurityManager manager, Object context) {
		SecurityManager_Permission.each(() -> SecurityManager_PermissionMonitor.SecurityManager_Permission_get_num++, true, m -> {
			m.Prop_1_event_get(joinpoint, manager, context);
			if (m.SecurityManager_PermissionMonitor_Prop_1_Category_fail) {
				m.Prop_1_handler_fail(joinpoint);
			}
		}, manager, context);
	}

	public static void SecurityManager_Permission_checkEvent(JoinPoint.StaticPart joinpoint, SecurityManager manager, Object context) {
		SecurityManager_Permission.each(() -> SecurityManager_PermissionMonitor.SecurityManager_Permission_check_num++, true, m -> {
			m.Prop_1_event_check(joinpoint, manager, context);
			if (m.SecurityManager_PermissionMonitor_Prop_1_Category_fail) {
				m.Prop_1_handler_fail(joinpoint);
			}
		}, manager, context);
	}

	private static final Spec<RuntimePermission_NullActionMonitor, RuntimePermission_NullActionMonitor_Set> RuntimePermission_NullAction = new Spec<>(
			RuntimePermission_NullActionMonitorAspect.RuntimePermission_NullAction_MOPLock, 0, (tau, refs) -> new RuntimePermission_NullActionMonitor(),
			m -> (RuntimePermission_NullActionMonitor) m.clone(), RuntimePermission_NullActionMonitor_Set::new, null);

	public static void RuntimePermission_NullAction_constructor_runtimepermEvent(JoinPoint.StaticPart joinpoint, String name, String actions,
			RuntimePermission r) {
		RuntimePermission_NullAction.event(() -> RuntimePermission_NullActionMonitor.RuntimePermission_NullAction_constructor_runtimeperm_num++, true,
				set -> set.event_constructor_runtimeperm(joinpoint, name, actions, r));
	}

	private static final Spec<RuntimePermission_PermNameMonitor, RuntimePermission_PermNameMonitor_Set> RuntimePermission_PermName = new Spec<>(
			RuntimePermission_PermNameMonitorAspect.RuntimePermission_PermName_MOPLock, 0, (tau, refs) -> new RuntimePermission_PermNameMonitor(),
			m -> (RuntimePermission_PermNameMonitor) m.clone(), RuntimePermission_PermNameMonitor_Set::new, null);

	public static void RuntimePermission_PermName_constructor_runtimepermEvent(JoinPoint.StaticPart joinpoint, String name, RuntimePermission r) {
		RuntimePermission_PermName.event(() -> RuntimePermission_PermNameMonitor.RuntimePermission_PermName_constructor_runtimeperm_num++, true,
				set -> set.event_constructor_runtimeperm(joinpoint, name, r));
	}

	private static final Spec<Serializable_NoArgConstructorMonitor, ?> Serializable_NoArgConstructor = new Spec<>(
			Serializable_NoArgConstructorMonitorAspect.Serializable_NoArgConstructor_MOPLock, 0, (tau, refs) -> new Serializable_NoArgConstructorMonitor(),
			m -> (Serializable_NoArgConstructorMonitor) m.clone(), null, null);

	public static void Serializable_NoArgConstructor_staticinitEvent(JoinPoint.StaticPart joinpoint, Signature staticsig) {
		Serializable_NoArgConstructor.each(() -> Serializable_NoArgConstructorMonitor.Serializable_NoArgConstructor_staticinit_num++, true,
				m -> m.event_staticinit(joinpoint, staticsig));
	}

	private static final Spec<ObjectStreamClass_InitializeMonitor, ObjectStreamClass_InitializeMonitor_Set> ObjectStreamClass_Initialize = new Spec<>(
			ObjectStreamClass_InitializeMonitorAspect.ObjectStreamClass_Initialize_MOPLock, 1, (tau, refs) -> new ObjectStreamClass_InitializeMonitor(tau),
			m -> (ObjectStreamClass_InitializeMonitor) m.clone(), ObjectStreamClass_InitializeMonitor_Set::new, ObjectStreamClass_InitializeDisableHolder::new);

	public static void ObjectStreamClass_Initialize_createEvent(JoinPoint.StaticPart joinpoint, ObjectStreamClass c) {
		ObjectStreamClass_Initialize.event(() -> ObjectStreamClass_InitializeMonitor.ObjectStreamClass_Initialize_create_num++, true,
				set -> set.event_create(joinpoint, c), c);
	}

	public static void ObjectStreamClass_Initialize_initEvent(JoinPoint.StaticPart joinpoint, ObjectStreamClass c) {
		ObjectStreamClass_Initialize.event(() -> ObjectStreamClass_InitializeMonitor.ObjectStreamClass_Initialize_init_num++, true,
				set -> set.event_init(joinpoint, c), c);
	}

	public static void ObjectStreamClass_Initialize_endProgEvent(JoinPoint.StaticPart joinpoint) {
		ObjectStreamClass_Initialize.event(() -> ObjectStreamClass_InitializeMonitor.ObjectStreamClass_Initialize_endProg_num++, false,
				set -> set.event_endProg(joinpoint), (Object) null);
	}

	private static final Spec<InvalidPropertiesFormatException_NonSerializableMonitor, InvalidPropertiesFormatException_NonSerializableMonitor_Set> InvalidPropertiesFormatException_NonSerializable = new Spec<>(
			InvalidPropertiesFormatException_NonSerializableMonitorAspect.InvalidPropertiesFormatException_NonSerializable_MOPLock, 0,
			(tau, refs) -> new InvalidPropertiesFormatException_NonSerializableMonitor(),
			m -> (InvalidPropertiesFormatException_NonSerializableMonitor) m.clone(), InvalidPropertiesFormatException_NonSerializableMonitor_Set::new, null);

	public static void InvalidPropertiesFormatException_NonSerializable_serializeEvent(JoinPoint.StaticPart joinpoint, ObjectOutputStream out,
			InvalidPropertiesFormatException obj) {
		InvalidPropertiesFormatException_NonSerializable.event(
				() -> InvalidPropertiesFormatException_NonSerializableMonitor.InvalidPropertiesFormatException_NonSerializable_serialize_num++, true,
				set -> set.event_serialize(joinpoint, out, obj));
	}

	public static void InvalidPropertiesFormatException_NonSerializable_deserializeEvent(JoinPoint.StaticPart joinpoint, ObjectInputStream in,
			InvalidPropertiesFormatException obj) {
		InvalidPropertiesFormatException_NonSerializable.event(
				() -> InvalidPropertiesFormatException_NonSerializableMonitor.InvalidPropertiesFormatException_NonSerializable_deserialize_num++, true,
				set -> set.event_deserialize(joinpoint, in, obj));
	}
}
