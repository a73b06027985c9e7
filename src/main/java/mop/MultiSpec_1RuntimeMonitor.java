package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ref.CachedWeakReference;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;
import com.runtimeverification.rvmonitor.java.rt.tablebase.DisableHolder;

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

	private static final Spec<Byte_BadParsingArgsMonitor, Byte_BadParsingArgsMonitor_Set> Byte_BadParsingArgs = new Spec<>(
			Byte_BadParsingArgsMonitorAspect.Byte_BadParsingArgs_MOPLock, 0, (tau, refs) -> new Byte_BadParsingArgsMonitor(),
			m -> (Byte_BadParsingArgsMonitor) m.clone(), Byte_BadParsingArgsMonitor_Set::new, null);

	public static void Byte_BadParsingArgs_bad_argEvent(JoinPoint.StaticPart joinpoint, String s, int radix) {
		Byte_BadParsingArgs.event(() -> Byte_BadParsingArgsMonitor.Byte_BadParsingArgs_bad_arg_num++, true,
				set -> set.event_bad_arg(joinpoint, s, radix));
	}

	public static void Byte_BadParsingArgs_bad_arg2Event(JoinPoint.StaticPart joinpoint, String s) {
		Byte_BadParsingArgs.event(() -> Byte_BadParsingArgsMonitor.Byte_BadParsingArgs_bad_arg2_num++, true,
				set -> set.event_bad_arg2(joinpoint, s));
	}

	private static final Spec<Short_BadParsingArgsMonitor, Short_BadParsingArgsMonitor_Set> Short_BadParsingArgs = new Spec<>(
			Short_BadParsingArgsMonitorAspect.Short_BadParsingArgs_MOPLock, 0, (tau, refs) -> new Short_BadParsingArgsMonitor(),
			m -> (Short_BadParsingArgsMonitor) m.clone(), Short_BadParsingArgsMonitor_Set::new, null);

	public static void Short_BadParsingArgs_bad_argEvent(JoinPoint.StaticPart joinpoint, String s, int radix) {
		Short_BadParsingArgs.event(() -> Short_BadParsingArgsMonitor.Short_BadParsingArgs_bad_arg_num++, true,
				set -> set.event_bad_arg(joinpoint, s, radix));
	}

	public static void Short_BadParsingArgs_bad_arg2Event(JoinPoint.StaticPart joinpoint, String s) {
		Short_BadParsingArgs.event(() -> Short_BadParsingArgsMonitor.Short_BadParsingArgs_bad_arg2_num++, true,
				set -> set.event_bad_arg2(joinpoint, s));
	}

	private static final Spec<Short_BadDecodeArgMonitor, Short_BadDecodeArgMonitor_Set> Short_BadDecodeArg = new Spec<>(
			Short_BadDecodeArgMonitorAspect.Short_BadDecodeArg_MOPLock, 0, (tau, refs) -> new Short_BadDecodeArgMonitor(),
			m -> (Short_BadDecodeArgMonitor) m.clone(), Short_BadDecodeArgMonitor_Set::new, null);

	public static void Short_BadDecodeArg_decodeEvent(JoinPoint.StaticPart joinpoint, Short s, String nm) {
		Short_BadDecodeArg.event(() -> Short_BadDecodeArgMonitor.Short_BadDecodeArg_decode_num++, true,
				set -> set.event_decode(joinpoint, s, nm));
	}

	private static final Spec<Integer_BadDecodeArgMonitor, Integer_BadDecodeArgMonitor_Set> Integer_BadDecodeArg = new Spec<>(
			Integer_BadDecodeArgMonitorAspect.Integer_BadDecodeArg_MOPLock, 0, (tau, refs) -> new Integer_BadDecodeArgMonitor(),
			m -> (Integer_BadDecodeArgMonitor) m.clone(), Integer_BadDecodeArgMonitor_Set::new, null);

	public static void Integer_BadDecodeArg_decodeEvent(JoinPoint.StaticPart joinpoint, Integer i, String nm) {
		Integer_BadDecodeArg.event(() -> Integer_BadDecodeArgMonitor.Integer_BadDecodeArg_decode_num++, true,
				set -> set.event_decode(joinpoint, i, nm));
	}

	private static final Spec<Character_ValidateCharMonitor, Character_ValidateCharMonitor_Set> Character_ValidateChar = new Spec<>(
			Character_ValidateCharMonitorAspect.Character_ValidateChar_MOPLock, 0, (tau, refs) -> new Character_ValidateCharMonitor(),
			m -> (Character_ValidateCharMonitor) m.clone(), Character_ValidateCharMonitor_Set::new, null);

	public static void Character_ValidateChar_toCodePointEvent(JoinPoint.StaticPart joinpoint, char high, char low) {
		Character_ValidateChar.event(() -> Character_ValidateCharMonitor.Character_ValidateChar_toCodePoint_num++, true,
				set -> set.event_toCodePoint(joinpoint, high, low));
	}

	public static void Character_ValidateChar_charCountEvent(JoinPoint.StaticPart joinpoint, int codePoint) {
		Character_ValidateChar.event(() -> Character_ValidateCharMonitor.Character_ValidateChar_charCount_num++, true,
				set -> set.event_charCount(joinpoint, codePoint));
	}

	private static final Spec<CharSequence_NotInMapMonitor, CharSequence_NotInMapMonitor_Set> CharSequence_NotInMap = new Spec<>(
			CharSequence_NotInMapMonitorAspect.CharSequence_NotInMap_MOPLock, 1, (tau, refs) -> new CharSequence_NotInMapMonitor(),
			m -> (CharSequence_NotInMapMonitor) m.clone(), CharSequence_NotInMapMonitor_Set::new, null);

	public static void CharSequence_NotInMap_map_putEvent(JoinPoint.StaticPart joinpoint, java.util.Map map) {
		CharSequence_NotInMap.event(() -> CharSequence_NotInMapMonitor.CharSequence_NotInMap_map_put_num++, true,
				set -> set.event_map_put(joinpoint, map), map);
	}

	public static void CharSequence_NotInMap_map_putallEvent(JoinPoint.StaticPart joinpoint, java.util.Map map, java.util.Map m) {
		CharSequence_NotInMap.event(() -> CharSequence_NotInMapMonitor.CharSequence_NotInMap_map_putall_num++, true,
				set -> set.event_map_putall(joinpoint, map, m), map);
	}

	private static final Spec<CharSequence_NotInSetMonitor, CharSequence_NotInSetMonitor_Set> CharSequence_NotInSet = new Spec<>(
			CharSequence_NotInSetMonitorAspect.CharSequence_NotInSet_MOPLock, 0, (tau, refs) -> new CharSequence_NotInSetMonitor(),
			m -> (CharSequence_NotInSetMonitor) m.clone(), CharSequence_NotInSetMonitor_Set::new, null);

	public static void CharSequence_NotInSet_set_addEvent(JoinPoint.StaticPart joinpoint) {
		CharSequence_NotInSet.event(() -> CharSequence_NotInSetMonitor.CharSequence_NotInSet_set_add_num++, true,
				set -> set.event_set_add(joinpoint));
	}

	public static void CharSequence_NotInSet_set_addallEvent(JoinPoint.StaticPart joinpoint, Collection c) {
		CharSequence_NotInSet.event(() -> CharSequence_NotInSetMonitor.CharSequence_NotInSet_set_addall_num++, true,
				set -> set.event_set_addall(joinpoint, c));
	}

	private static final Spec<CharSequence_UndefinedHashCodeMonitor, CharSequence_UndefinedHashCodeMonitor_Set> CharSequence_UndefinedHashCode = new Spec<>(
			CharSequence_UndefinedHashCodeMonitorAspect.CharSequence_UndefinedHashCode_MOPLock, 0,
			(tau, refs) -> new CharSequence_UndefinedHashCodeMonitor(), m -> (CharSequence_UndefinedHashCodeMonitor) m.clone(),
			CharSequence_UndefinedHashCodeMonitor_Set::new, null);

	public static void CharSequence_UndefinedHashCode_hashCodeEvent(JoinPoint.StaticPart joinpoint) {
		CharSequence_UndefinedHashCode.event(() -> CharSequence_UndefinedHashCodeMonitor.CharSequence_UndefinedHashCode_hashCode_num++,
				true, set -> set.event_hashCode(joinpoint));
	}

	public static void CharSequence_UndefinedHashCode_equalsEvent(JoinPoint.StaticPart joinpoint) {
		CharSequence_UndefinedHashCode.event(() -> CharSequence_UndefinedHashCodeMonitor.CharSequence_UndefinedHashCode_equals_num++,
				true, set -> set.event_equals(joinpoint));
	}

	private static final Spec<String_UseStringBuilderMonitor, ?> String_UseStringBuilder = new Spec<>(
			String_UseStringBuilderMonitorAspect.String_UseStringBuilder_MOPLock, 0, (tau, refs) -> new String_UseStringBuilderMonitor(),
			m -> (String_UseStringBuilderMonitor) m.clone(), null, null);

	public static void String_UseStringBuilder_constructor_createEvent(JoinPoint.StaticPart joinpoint, String b) {
		String_UseStringBuilder.each(() -> String_UseStringBuilderMonitor.String_UseStringBuilder_constructor_create_num++, true,
				m -> m.event_constructor_create(joinpoint, b));
	}

	private static final Spec<StringBuilder_ThreadSafeMonitor, ?> StringBuilder_ThreadSafe = new Spec<>(
			StringBuilder_ThreadSafeMonitorAspect.StringBuilder_ThreadSafe_MOPLock, 1, (tau, refs) -> new StringBuilder_ThreadSafeMonitor(),
			m -> (StringBuilder_ThreadSafeMonitor) m.clone(), null, null);

	public static void StringBuilder_ThreadSafe_safe_operEvent(JoinPoint.StaticPart joinpoint, StringBuilder b, Thread t) {
		StringBuilder_ThreadSafe.each(() -> StringBuilder_ThreadSafeMonitor.StringBuilder_ThreadSafe_safe_oper_num++, true, m -> {
			m.Prop_1_event_safe_oper(joinpoint, b, t);
			if (m.StringBuilder_ThreadSafeMonitor_Prop_1_Category_fail) m.Prop_1_handler_fail(joinpoint);
		}, b);
	}

	public static void StringBuilder_ThreadSafe_unsafe_operEvent(JoinPoint.StaticPart joinpoint, StringBuilder b, Thread t) {
		StringBuilder_ThreadSafe.each(() -> StringBuilder_ThreadSafeMonitor.StringBuilder_ThreadSafe_unsafe_oper_num++, false, m -> {
			m.Prop_1_event_unsafe_oper(joinpoint, b, t);
			if (m.StringBuilder_ThreadSafeMonitor_Prop_1_Category_fail) m.Prop_1_handler_fail(joinpoint);
		}, b);
	}

	private static final Spec<Math_ContendedRandomMonitor, Math_ContendedRandomMonitor_Set> Math_ContendedRandom = new Spec<>(
			Math_ContendedRandomMonitorAspect.Math_ContendedRandom_MOPLock, 0, (tau, refs) -> new Math_ContendedRandomMonitor(),
			m -> (Math_ContendedRandomMonitor) m.clone(), Math_ContendedRandomMonitor_Set::new, null);

	public static void Math_ContendedRandom_onethread_useEvent(JoinPoint.StaticPart joinpoint, Thread t) {
		Math_ContendedRandom.event(() -> Math_ContendedRandomMonitor.Math_ContendedRandom_onethread_use_num++, true,
				set -> set.event_onethread_use(joinpoint, t));
	}

	public static void Math_ContendedRandom_otherthread_useEvent(JoinPoint.StaticPart joinpoint, Thread t) {
		Math_ContendedRandom.event(() -> Math_ContendedRandomMonitor.Math_ContendedRandom_otherthread_use_num++, false,
				set -> set.event_otherthread_use(joinpoint, t));
	}

	private static final Spec<StrictMath_ContendedRandomMonitor, ?> StrictMath_ContendedRandom = new Spec<>(
			StrictMath_ContendedRandomMonitorAspect.StrictMath_ContendedRandom_MOPLock, 0,
			(tau, refs) -> new StrictMath_ContendedRandomMonitor(), m -> (StrictMath_ContendedRandomMonitor) m.clone(), null, null);

	public static void StrictMath_ContendedRandom_onethread_useEvent(JoinPoint.StaticPart joinpoint, Thread t) {
		StrictMath_ContendedRandom.each(() -> StrictMath_ContendedRandomMonitor.StrictMath_ContendedRandom_onethread_use_num++, true, m -> {
			m.Prop_1_event_onethread_use(joinpoint, t);
			if (m.StrictMath_ContendedRandomMonitor_Prop_1_Category_fail) m.Prop_1_handler_fail(joinpoint);
		});
	}

	public static void StrictMath_ContendedRandom_otherthread_useEvent(JoinPoint.StaticPart joinpoint, Thread t) {
		StrictMath_ContendedRandom.each(() -> StrictMath_ContendedRandomMonitor.StrictMath_ContendedRandom_otherthread_use_num++, false, m -> {
			m.Prop_1_event_otherthread_use(joinpoint, t);
			if (m.StrictMath_ContendedRandomMonitor_Prop_1_Category_fail) m.Prop_1_handler_fail(joinpoint);
		});
	}

	private static final Spec<Random_OverrideNextMonitor, Random_OverrideNextMonitor_Set> Random_OverrideNext = new Spec<>(
			Random_OverrideNextMonitorAspect.Random_OverrideNext_MOPLock, 0, (tau, refs) -> new Random_OverrideNextMonitor(),
			m -> (Random_OverrideNextMonitor) m.clone(), Random_OverrideNextMonitor_Set::new, null);

	public static void Random_OverrideNext_staticinitEvent(JoinPoint.StaticPart joinpoint, org.aspectj.lang.Signature staticsig) {
		Random_OverrideNext.event(() -> Random_OverrideNextMonitor.Random_OverrideNext_staticinit_num++, true,
				set -> set.event_staticinit(joinpoint, staticsig));
	}

	private static final Spec<Comparable_CompareToNullMonitor, ?> Comparable_CompareToNull = new Spec<>(
			Comparable_CompareToNullMonitorAspect.Comparable_CompareToNull_MOPLock, 0, (tau, refs) -> new Comparable_CompareToNullMonitor(),
			m -> (Comparable_CompareToNullMonitor) m.clone(), null, null);

	public static void Comparable_CompareToNull_nullcompareEvent(JoinPoint.StaticPart joinpoint, Object o) {
		Comparable_CompareToNull.each(() -> Comparable_CompareToNullMonitor.Comparable_CompareToNull_nullcompare_num++, true,
				m -> m.event_nullcompare(joinpoint, o));
	}

	private static final Spec<Comparable_CompareToNullExceptionMonitor, ?> Comparable_CompareToNullException = new Spec<>(
			Comparable_CompareToNullExceptionMonitorAspect.Comparable_CompareToNullException_MOPLock, 0,
			(tau, refs) -> new Comparable_CompareToNullExceptionMonitor(), m -> (Comparable_CompareToNullExceptionMonitor) m.clone(),
			null, null);

	public static void Comparable_CompareToNullException_badexceptionEvent(JoinPoint.StaticPart joinpoint, Object o, Exception e) {
		Comparable_CompareToNullException.each(
				() -> Comparable_CompareToNullExceptionMonitor.Comparable_CompareToNullException_badexception_num++, true,
				m -> m.event_badexception(joinpoint, o, e));
	}

	public static void Comparable_CompareToNullException_badcompareEvent(JoinPoint.StaticPart joinpoint, Object o, int i) {
		Comparable_CompareToNullException.each(
				() -> Comparable_CompareToNullExceptionMonitor.Comparable_CompareToNullException_badcompare_num++, true,
				m -> m.event_badcompare(joinpoint, o, i));
	}

	private static final Spec<Object_MonitorOwnerMonitor, Object_MonitorOwnerMonitor_Set> Object_MonitorOwner = new Spec<>(
			Object_MonitorOwnerMonitorAspect.Object_MonitorOwner_MOPLock, 0, (tau, refs) -> new Object_MonitorOwnerMonitor(),
			m -> (Object_MonitorOwnerMonitor) m.clone(), Object_MonitorOwnerMonitor_Set::new, null);

	public static void Object_MonitorOwner_bad_waitEvent(JoinPoint.StaticPart joinpoint, Object o) {
		Object_MonitorOwner.event(() -> Object_MonitorOwnerMonitor.Object_MonitorOwner_bad_wait_num++, true,
				set -> set.event_bad_wait(joinpoint, o));
	}

	public static void Object_MonitorOwner_bad_notifyEvent(JoinPoint.StaticPart joinpoint, Object o) {
		Object_MonitorOwner.event(() -> Object_MonitorOwnerMonitor.Object_MonitorOwner_bad_notify_num++, true,
				set -> set.event_bad_notify(joinpoint, o));
	}

	private static final Spec<Throwable_InitCauseOnceMonitor, Throwable_InitCauseOnceMonitor_Set> Throwable_InitCauseOnce = new Spec<>(
			Throwable_InitCauseOnceMonitorAspect.Throwable_InitCauseOnce_MOPLock, 1, (tau, refs) -> new Throwable_InitCauseOnceMonitor(),
			m -> (Throwable_InitCauseOnceMonitor) m.clone(), Throwable_InitCauseOnceMonitor_Set::new, null);

	public static void Throwable_InitCauseOnce_createWithoutThrowableEvent(JoinPoint.StaticPart joinpoint, Throwable t) {
		Throwable_InitCauseOnce.event(() -> Throwable_InitCauseOnceMonitor.Throwable_InitCauseOnce_createWithoutThrowable_num++, true,
				set -> set.event_createWithoutThrowable(joinpoint, t), t);
	}

	public static void Throwable_InitCauseOnce_createWithThrowableEvent(JoinPoint.StaticPart joinpoint, Throwable t) {
		Throwable_InitCauseOnce.event(() -> Throwable_InitCauseOnceMonitor.Throwable_InitCauseOnce_createWithThrowable_num++, true,
				set -> set.event_createWithThrowable(joinpoint, t), t);
	}

	public static void Throwable_InitCauseOnce_initCauseEvent(JoinPoint.StaticPart joinpoint, Throwable t) {
		Throwable_InitCauseOnce.event(() -> Throwable_InitCauseOnceMonitor.Throwable_InitCauseOnce_initCause_num++, false,
				set -> set.event_initCause(joinpoint, t), t);
	}

	private static final Spec<System_WrongKeyOrValueMonitor, ?> System_WrongKeyOrValue = new Spec<>(
			System_WrongKeyOrValueMonitorAspect.System_WrongKeyOrValue_MOPLock, 1, (tau, refs) -> new System_WrongKeyOrValueMonitor(),
			m -> (System_WrongKeyOrValueMonitor) m.clone(), null, null);

	public static void System_WrongKeyOrValue_createMapEvent(JoinPoint.StaticPart joinpoint, java.util.Map map) {
		System_WrongKeyOrValue.each(() -> System_WrongKeyOrValueMonitor.System_WrongKeyOrValue_createMap_num++, true, m -> {
			m.Prop_1_event_createMap(joinpoint, map);
			if (m.System_WrongKeyOrValueMonitor_Prop_1_Category_match) m.Prop_1_handler_match(joinpoint);
		}, map);
	}

	public static void System_WrongKeyOrValue_nullPutEvent(JoinPoint.StaticPart joinpoint, java.util.Map map, Object key, Object value) {
		System_WrongKeyOrValue.each(() -> System_WrongKeyOrValueMonitor.System_WrongKeyOrValue_nullPut_num++, false, m -> {
			m.Prop_1_event_nullPut(joinpoint, map, key, value);
			if (m.System_WrongKeyOrValueMonitor_Prop_1_Category_match) m.Prop_1_handler_match(joinpoint);
		}, map);
	}

	public static void System_WrongKeyOrValue_nullPutEvent(JoinPoint.StaticPart joinpoint, java.util.Map map, java.util.Map map2) {
		System_WrongKeyOrValue.each(() -> System_WrongKeyOrValueMonitor.System_WrongKeyOrValue_nullPut_num++, false, m -> {
			m.Prop_1_event_nullPut(joinpoint, map, map2);
			if (m.System_WrongKeyOrValueMonitor_Prop_1_Category_match) m.Prop_1_handler_match(joinpoint);
		}, map);
	}

	public static void System_WrongKeyOrValue_nullQueryEvent(JoinPoint.StaticPart joinpoint, java.util.Map map, Object o) {
		System_WrongKeyOrValue.each(() -> System_WrongKeyOrValueMonitor.System_WrongKeyOrValue_nullQuery_num++, false, m -> {
			m.Prop_1_event_nullQuery(joinpoint, map, o);
			if (m.System_WrongKeyOrValueMonitor_Prop_1_Category_match) m.Prop_1_handler_match(joinpoint);
		}, map);
	}

	public static void System_WrongKeyOrValue_notStringQueryEvent(JoinPoint.StaticPart joinpoint, java.util.Map map, Object o) {
		System_WrongKeyOrValue.each(() -> System_WrongKeyOrValueMonitor.System_WrongKeyOrValue_notStringQuery_num++, false, m -> {
			m.Prop_1_event_notStringQuery(joinpoint, map, o);
			if (m.System_WrongKeyOrValueMonitor_Prop_1_Category_match) m.Prop_1_handler_match(joinpoint);
		}, map);
	}
}
