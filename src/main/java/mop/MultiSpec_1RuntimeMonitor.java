package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ref.CachedWeakReference;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;
import com.runtimeverification.rvmonitor.java.rt.tablebase.DisableHolder;

import java.io.InputStream;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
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

	private static final Spec<Dictionary_NullKeyOrValueMonitor, ?> Dictionary_NullKeyOrValue = new Spec<>(
			Dictionary_NullKeyOrValueMonitorAspect.Dictionary_NullKeyOrValue_MOPLock, 0, (tau, refs) -> new Dictionary_NullKeyOrValueMonitor(),
			m -> (Dictionary_NullKeyOrValueMonitor) m.clone(), null, null);

	public static void Dictionary_NullKeyOrValue_putnullEvent(JoinPoint.StaticPart joinpoint, Dictionary d, Object key, Object value) {
		Dictionary_NullKeyOrValue.each(() -> Dictionary_NullKeyOrValueMonitor.Dictionary_NullKeyOrValue_putnull_num++, true,
				m -> m.event_putnull(joinpoint, d, key, value));
	}

	private static final Spec<EnumMap_NonNullMonitor, ?> EnumMap_NonNull = new Spec<>(
			EnumMap_NonNullMonitorAspect.EnumMap_NonNull_MOPLock, 0, (tau, refs) -> new EnumMap_NonNullMonitor(),
			m -> (EnumMap_NonNullMonitor) m.clone(), null, null);

	public static void EnumMap_NonNull_insertnullEvent(JoinPoint.StaticPart joinpoint, Map m) {
		EnumMap_NonNull.each(() -> EnumMap_NonNullMonitor.EnumMap_NonNull_insertnull_num++, true,
				monitor -> monitor.event_insertnull(joinpoint, m));
	}

	public static void EnumMap_NonNull_insertnullEvent(JoinPoint.StaticPart joinpoint, Object e) {
		EnumMap_NonNull.each(() -> EnumMap_NonNullMonitor.EnumMap_NonNull_insertnull_num++, true,
				m -> m.event_insertnull(joinpoint, e));
	}

	private static final Spec<EnumSet_NonNullMonitor, ?> EnumSet_NonNull = new Spec<>(
			EnumSet_NonNullMonitorAspect.EnumSet_NonNull_MOPLock, 0, (tau, refs) -> new EnumSet_NonNullMonitor(),
			m -> (EnumSet_NonNullMonitor) m.clone(), null, null);

	public static void EnumSet_NonNull_insertnullEvent(JoinPoint.StaticPart joinpoint, Collection c) {
		EnumSet_NonNull.each(() -> EnumSet_NonNullMonitor.EnumSet_NonNull_insertnull_num++, true,
				m -> m.event_insertnull(joinpoint, c));
	}

	public static void EnumSet_NonNull_insertnullEvent(JoinPoint.StaticPart joinpoint, Object e) {
		EnumSet_NonNull.each(() -> EnumSet_NonNullMonitor.EnumSet_NonNull_insertnull_num++, true,
				m -> m.event_insertnull(joinpoint, e));
	}

	private static final Spec<Map_CollectionViewAddMonitor, ?> Map_CollectionViewAdd = new Spec<>(
			Map_CollectionViewAddMonitorAspect.Map_CollectionViewAdd_MOPLock, 2, (tau, refs) -> new Map_CollectionViewAddMonitor(),
			m -> (Map_CollectionViewAddMonitor) m.clone(), null, null);

	public static void Map_CollectionViewAdd_getsetEvent(JoinPoint.StaticPart joinpoint, Map m, Collection c) {
		Map_CollectionViewAdd.each(() -> Map_CollectionViewAddMonitor.Map_CollectionViewAdd_getset_num++, true, monitor -> {
			monitor.Prop_1_event_getset(joinpoint, m, c);
			if (monitor.Map_CollectionViewAddMonitor_Prop_1_Category_match) {
				monitor.Prop_1_handler_match(joinpoint);
			}
		}, m, c);
	}

	public static void Map_CollectionViewAdd_addEvent(JoinPoint.StaticPart joinpoint, Collection c) {
		Map_CollectionViewAdd.each(() -> Map_CollectionViewAddMonitor.Map_CollectionViewAdd_add_num++, false, m -> {
			m.Prop_1_event_add(joinpoint, c);
			if (m.Map_CollectionViewAddMonitor_Prop_1_Category_match) {
				m.Prop_1_handler_match(joinpoint);
			}
		}, null, c);
	}

	private static final Spec<Map_ItselfAsKeyMonitor, ?> Map_ItselfAsKey = new Spec<>(
			Map_ItselfAsKeyMonitorAspect.Map_ItselfAsKey_MOPLock, 0, (tau, refs) -> new Map_ItselfAsKeyMonitor(),
			m -> (Map_ItselfAsKeyMonitor) m.clone(), null, null);

	public static void Map_ItselfAsKey_putEvent(JoinPoint.StaticPart joinpoint, Map map, Object key, Object value) {
		Map_ItselfAsKey.each(() -> Map_ItselfAsKeyMonitor.Map_ItselfAsKey_put_num++, true,
				m -> m.event_put(joinpoint, map, key, value));
	}

	public static void Map_ItselfAsKey_putallEvent(JoinPoint.StaticPart joinpoint, Map map, Map src) {
		Map_ItselfAsKey.each(() -> Map_ItselfAsKeyMonitor.Map_ItselfAsKey_putall_num++, true,
				m -> m.event_putall(joinpoint, map, src));
	}

	private static final Spec<Map_ItselfAsValueMonitor, ?> Map_ItselfAsValue = new Spec<>(
			Map_ItselfAsValueMonitorAspect.Map_ItselfAsValue_MOPLock, 0, (tau, refs) -> new Map_ItselfAsValueMonitor(),
			m -> (Map_ItselfAsValueMonitor) m.clone(), null, null);

	public static void Map_ItselfAsValue_putEvent(JoinPoint.StaticPart joinpoint, Map map, Object key, Object value) {
		Map_ItselfAsValue.each(() -> Map_ItselfAsValueMonitor.Map_ItselfAsValue_put_num++, true,
				m -> m.event_put(joinpoint, map, key, value));
	}

	public static void Map_ItselfAsValue_putallEvent(JoinPoint.StaticPart joinpoint, Map map, Map src) {
		Map_ItselfAsValue.each(() -> Map_ItselfAsValueMonitor.Map_ItselfAsValue_putall_num++, true,
				m -> m.event_putall(joinpoint, map, src));
	}

	private static final Spec<Map_UnsynchronizedAddAllMonitor, Map_UnsynchronizedAddAllMonitor_Set> Map_UnsynchronizedAddAll = new Spec<>(
			Map_UnsynchronizedAddAllMonitorAspect.Map_UnsynchronizedAddAll_MOPLock, 2, (tau, refs) -> new Map_UnsynchronizedAddAllMonitor(),
			m -> (Map_UnsynchronizedAddAllMonitor) m.clone(), Map_UnsynchronizedAddAllMonitor_Set::new, null);

	public static void Map_UnsynchronizedAddAll_enterEvent(JoinPoint.StaticPart joinpoint, Map t, Map s) {
		Map_UnsynchronizedAddAll.event(() -> Map_UnsynchronizedAddAllMonitor.Map_UnsynchronizedAddAll_enter_num++, true,
				set -> set.event_enter(joinpoint, t, s), t, s);
	}

	public static void Map_UnsynchronizedAddAll_modifyEvent(JoinPoint.StaticPart joinpoint, Map s) {
		Map_UnsynchronizedAddAll.event(() -> Map_UnsynchronizedAddAllMonitor.Map_UnsynchronizedAddAll_modify_num++, false,
				set -> set.event_modify(joinpoint, s), null, s);
	}

	public static void Map_UnsynchronizedAddAll_leaveEvent(JoinPoint.StaticPart joinpoint, Map t, Map s) {
		Map_UnsynchronizedAddAll.event(() -> Map_UnsynchronizedAddAllMonitor.Map_UnsynchronizedAddAll_leave_num++, false,
				set -> set.event_leave(joinpoint, t, s), t, s);
	}

	private static final Spec<PriorityQueue_NonComparableMonitor, PriorityQueue_NonComparableMonitor_Set> PriorityQueue_NonComparable = new Spec<>(
			PriorityQueue_NonComparableMonitorAspect.PriorityQueue_NonComparable_MOPLock, 0, (tau, refs) -> new PriorityQueue_NonComparableMonitor(),
			m -> (PriorityQueue_NonComparableMonitor) m.clone(), PriorityQueue_NonComparableMonitor_Set::new, null);

	public static void PriorityQueue_NonComparable_insertnullEvent(JoinPoint.StaticPart joinpoint, Collection c) {
		PriorityQueue_NonComparable.event(() -> PriorityQueue_NonComparableMonitor.PriorityQueue_NonComparable_insertnull_num++, true,
				set -> set.event_insertnull(joinpoint, c));
	}

	public static void PriorityQueue_NonComparable_insertnullEvent(JoinPoint.StaticPart joinpoint, Object e) {
		PriorityQueue_NonComparable.event(() -> PriorityQueue_NonComparableMonitor.PriorityQueue_NonComparable_insertnull_num++, true,
				set -> set.event_insertnull(joinpoint, e));
	}

	private static final Spec<PriorityQueue_NonNullMonitor, PriorityQueue_NonNullMonitor_Set> PriorityQueue_NonNull = new Spec<>(
			PriorityQueue_NonNullMonitorAspect.PriorityQueue_NonNull_MOPLock, 0, (tau, refs) -> new PriorityQueue_NonNullMonitor(),
			m -> (PriorityQueue_NonNullMonitor) m.clone(), PriorityQueue_NonNullMonitor_Set::new, null);

	public static void PriorityQueue_NonNull_insertnullEvent(JoinPoint.StaticPart joinpoint, Collection c) {
		PriorityQueue_NonNull.event(() -> PriorityQueue_NonNullMonitor.PriorityQueue_NonNull_insertnull_num++, true,
				set -> set.event_insertnull(joinpoint, c));
	}

	public static void PriorityQueue_NonNull_insertnullEvent(JoinPoint.StaticPart joinpoint, Object e) {
		PriorityQueue_NonNull.event(() -> PriorityQueue_NonNullMonitor.PriorityQueue_NonNull_insertnull_num++, true,
				set -> set.event_insertnull(joinpoint, e));
	}

	private static final Spec<Set_ItselfAsElementMonitor, Set_ItselfAsElementMonitor_Set> Set_ItselfAsElement = new Spec<>(
			Set_ItselfAsElementMonitorAspect.Set_ItselfAsElement_MOPLock, 0, (tau, refs) -> new Set_ItselfAsElementMonitor(),
			m -> (Set_ItselfAsElementMonitor) m.clone(), Set_ItselfAsElementMonitor_Set::new, null);

	public static void Set_ItselfAsElement_addEvent(JoinPoint.StaticPart joinpoint, Set s, Object elem) {
		Set_ItselfAsElement.event(() -> Set_ItselfAsElementMonitor.Set_ItselfAsElement_add_num++, true,
				set -> set.event_add(joinpoint, s, elem));
	}

	public static void Set_ItselfAsElement_addallEvent(JoinPoint.StaticPart joinpoint, Set s, Collection src) {
		Set_ItselfAsElement.event(() -> Set_ItselfAsElementMonitor.Set_ItselfAsElement_addall_num++, true,
				set -> set.event_addall(joinpoint, s, src));
	}

	private static final Spec<TreeMap_ComparableMonitor, TreeMap_ComparableMonitor_Set> TreeMap_Comparable = new Spec<>(
			TreeMap_ComparableMonitorAspect.TreeMap_Comparable_MOPLock, 0, (tau, refs) -> new TreeMap_ComparableMonitor(),
			m -> (TreeMap_ComparableMonitor) m.clone(), TreeMap_ComparableMonitor_Set::new, null);

	public static void TreeMap_Comparable_putallEvent(JoinPoint.StaticPart joinpoint, Map src) {
		TreeMap_Comparable.event(() -> TreeMap_ComparableMonitor.TreeMap_Comparable_putall_num++, true,
				set -> set.event_putall(joinpoint, src));
	}

	public static void TreeMap_Comparable_putEvent(JoinPoint.StaticPart joinpoint, Object key) {
		TreeMap_Comparable.event(() -> TreeMap_ComparableMonitor.TreeMap_Comparable_put_num++, true,
				set -> set.event_put(joinpoint, key));
	}

	public static void TreeMap_Comparable_createEvent(JoinPoint.StaticPart joinpoint, Map src) {
		TreeMap_Comparable.event(() -> TreeMap_ComparableMonitor.TreeMap_Comparable_create_num++, true,
				set -> set.event_create(joinpoint, src));
	}

	private static final Spec<TreeSet_ComparableMonitor, TreeSet_ComparableMonitor_Set> TreeSet_Comparable = new Spec<>(
			TreeSet_ComparableMonitorAspect.TreeSet_Comparable_MOPLock, 0, (tau, refs) -> new TreeSet_ComparableMonitor(),
			m -> (TreeSet_ComparableMonitor) m.clone(), TreeSet_ComparableMonitor_Set::new, null);

	public static void TreeSet_Comparable_addallEvent(JoinPoint.StaticPart joinpoint, Collection c) {
		TreeSet_Comparable.event(() -> TreeSet_ComparableMonitor.TreeSet_Comparable_addall_num++, true,
				set -> set.event_addall(joinpoint, c));
	}

	public static void TreeSet_Comparable_addEvent(JoinPoint.StaticPart joinpoint, Object e) {
		TreeSet_Comparable.event(() -> TreeSet_ComparableMonitor.TreeSet_Comparable_add_num++, true,
				set -> set.event_add(joinpoint, e));
	}

	private static final Spec<Properties_ManipulateAfterLoadMonitor, Properties_ManipulateAfterLoadMonitor_Set> Properties_ManipulateAfterLoad = new Spec<>(
			Properties_ManipulateAfterLoadMonitorAspect.Properties_ManipulateAfterLoad_MOPLock, 1, (tau, refs) -> new Properties_ManipulateAfterLoadMonitor(),
			m -> (Properties_ManipulateAfterLoadMonitor) m.clone(), Properties_ManipulateAfterLoadMonitor_Set::new, null);

	public static void Properties_ManipulateAfterLoad_manipulateEvent(JoinPoint.StaticPart joinpoint, InputStream i) {
		Properties_ManipulateAfterLoad.event(() -> Properties_ManipulateAfterLoadMonitor.Properties_ManipulateAfterLoad_manipulate_num++, false,
				set -> set.event_manipulate(joinpoint, i), i);
	}

	public static void Properties_ManipulateAfterLoad_closeEvent(JoinPoint.StaticPart joinpoint, InputStream i) {
		Properties_ManipulateAfterLoad.event(() -> Properties_ManipulateAfterLoadMonitor.Properties_ManipulateAfterLoad_close_num++, true,
				set -> set.event_close(joinpoint, i), i);
	}

	private static final Spec<ResourceBundleControl_MutateFormatListMonitor, ResourceBundleControl_MutateFormatListMonitor_Set> ResourceBundleControl_MutateFormatList = new Spec<>(
			ResourceBundleControl_MutateFormatListMonitorAspect.ResourceBundleControl_MutateFormatList_MOPLock, 1,
			(tau, refs) -> new ResourceBundleControl_MutateFormatListMonitor(), m -> (ResourceBundleControl_MutateFormatListMonitor) m.clone(),
			ResourceBundleControl_MutateFormatListMonitor_Set::new, null);

	public static void ResourceBundleControl_MutateFormatList_createEvent(JoinPoint.StaticPart joinpoint, List l) {
		ResourceBundleControl_MutateFormatList.event(() -> ResourceBundleControl_MutateFormatListMonitor.ResourceBundleControl_MutateFormatList_create_num++, true,
				set -> set.event_create(joinpoint, l), l);
	}

	public static void ResourceBundleControl_MutateFormatList_mutateEvent(JoinPoint.StaticPart joinpoint, List l) {
		ResourceBundleControl_MutateFormatList.event(() -> ResourceBundleControl_MutateFormatListMonitor.ResourceBundleControl_MutateFormatList_mutate_num++, false,
				set -> set.event_mutate(joinpoint, l), l);
	}
}
