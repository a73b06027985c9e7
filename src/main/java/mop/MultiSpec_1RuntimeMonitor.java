/*
 * Routes events to per-spec monitors: each event method counts its event and passes the values it
 * binds to one Spec, which, holding that spec's lock, finds, makes or widens the monitors whose
 * binding contains the event's. A Spec keeps one Node per binding, each listing the monitors whose
 * binding contains it, so a lookup by the event's exact binding reaches them. Monitors are made
 * fresh on creation events or cloned from the largest live monitor inside a wider binding, unless
 * DisableHolder stamps show newer events on the added part. Objects are weakly held; after one is
 * collected, the spec's next event ends its monitors.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ref.CachedWeakReference;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;
import com.runtimeverification.rvmonitor.java.rt.tablebase.DisableHolder;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketImpl;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.Set;
import java.util.ListIterator;
import java.util.ServiceLoader;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.function.Consumer;
import java.util.function.LongFunction;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.Signature;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.io.StreamTokenizer;
import java.io.Writer;
import java.util.Scanner;
import java.util.Dictionary;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.InvalidPropertiesFormatException;
import java.net.URLConnection;
import java.io.BufferedInputStream;

/**
 * Receives every event of the specs in the build. Each spec keeps its monitors by parameter
 * binding, weakly and by identity, and an event reaches every monitor whose binding contains the
 * event's binding.
 */
public final class MultiSpec_1RuntimeMonitor implements RVMObject {

	static {
		// Runs when this class is first initialized and registers the statistics object with the
		// JVM, so it runs at shutdown; addShutdownHook only accepts a Thread, so
		// MultiSpec_1_Statistics must be one.
		Runtime.getRuntime().addShutdownHook(new MultiSpec_1_Statistics());
	}

	/**
	 * Private and empty, and no code here calls it: the class is reached only through its static
	 * event methods and nested types.
	 */
	private MultiSpec_1RuntimeMonitor() {
	}

	/** What an event method passes for a parameter that its event does not bind. */
	static final Object UNBOUND = new Object();

	/** Makes a spec's monitor for a new binding, given its creation time and the binding's references. */
	interface Creator<M> {
		/**
		 * tau is the spec's clock when the monitor is made; refs come from node(), so they are the
		 * spec's own queue-registered references, indexed by parameter position with null where
		 * unbound. A creator that keeps a parameter reads refs at that parameter's position.
		 */
		M create(long tau, CachedWeakReference[] refs);
	}

	/** A binding of some of a spec's parameters: one reference a position, null where unbound. */
	static final class Binding {
		/**
		 * Indexed by parameter position, null where unbound. Bindings built in prepare hold fresh
		 * lookup references and those built in node hold the spec's own ones; equals and hashCode
		 * compare them element by element through CachedWeakReference, which is what lets a lookup
		 * binding find a stored node.
		 */
		final CachedWeakReference[] refs;
		/**
		 * Bit p is set exactly when refs[p] is non-null, so the mask is a set of positions.
		 * Example: refs {c, null, i} gives bits 0 and 2, mask 0b101 = 5; the submask loops below
		 * walk the sub-bindings of a binding through this value.
		 */
		final int mask;
		/**
		 * Computed once from the references, so the array must not change after construction, or
		 * HashMap lookups under this binding would miss the node stored for it.
		 */
		private final int hash;

		/**
		 * The array is kept, not copied; sub, join, prepare and node each pass a fresh array they
		 * do not write afterwards.
		 */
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
			// A fresh array, so the result shares no storage with this binding; positions outside
			// m stay null. Example: refs {c, null, i} with m = 0b001 gives {c, null, null}, mask
			// 1; with m = 0b010 it gives all null and mask 0, because a bit in m only copies what
			// this binding already holds.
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
			// Positions where either side is unbound never conflict. Example: {c, i1} and {c,
			// null} are compatible; {c, i1} and {null, i2} are not unless the references at
			// position 1 are equal.
			for (int p = 0; p < refs.length; p++) {
				if (refs[p] != null && other.refs[p] != null && !refs[p].equals(other.refs[p])) {
					return false;
				}
			}
			return true;
		}

		/**
		 * This binding's references win and other only fills the slots left null; prepare calls it
		 * only after compatible() holds, so where both sides bind a slot they agree. Example: {c,
		 * null, null} joined with {null, null, i} gives {c, null, i}, mask 0b101.
		 */
		Binding join(Binding other) {
			CachedWeakReference[] r = refs.clone();
			for (int p = 0; p < r.length; p++) {
				if (r[p] == null) {
					r[p] = other.refs[p];
				}
			}
			return new Binding(r);
		}

		/**
		 * Returns the hash computed in the constructor, so HashMap lookups in prepare, node and
		 * largestBelow do not rehash the references each time.
		 */
		@Override
		public int hashCode() {
			return hash;
		}

		@Override
		public boolean equals(Object o) {
			// The mask test is a quick pre-check; since the mask follows from the references,
			// equality rests on Arrays.equals, which compares the references pairwise with their
			// own equals.
			return o instanceof Binding && ((Binding) o).mask == mask && Arrays.equals(refs, ((Binding) o).refs);
		}
	}

	/** What one spec keeps for one binding. */
	static final class Node<M, S> {
		/**
		 * Built by node() from the spec's own references; the same object is the key under which
		 * this node sits in Spec.nodes.
		 */
		final Binding binding;
		/** The monitor of exactly this binding, and its creation time. */
		M monitor;
		/**
		 * For a fresh monitor, the spec clock at its creation; for a clone, the source's tau, so a
		 * chain of clones keeps the time of its first monitor. disabledSince compares
		 * DisableHolder stamps against this value.
		 */
		long tau;
		/** The nodes whose monitor's binding contains this binding, this node's among them. */
		final List<Node<M, S>> supers = new ArrayList<>();
		/** The same monitors as the spec's _Set, where it has one. */
		S set;
		/** Where an event arrived with no monitor here, for specs whose monitors carry tau. */
		DisableHolder holder;

		/**
		 * supers, set and holder start empty or null; add fills the first two as monitors are
		 * made, prepare the holder as events arrive at a binding with no monitor.
		 */
		Node(Binding binding) {
			this.binding = binding;
		}
	}

	/** A parameter object's one reference, and the nodes whose binding holds it. */
	static final class Param<M, S> {
		/**
		 * The spec's own reference for this object, registered on the queue; collect finds this
		 * Param through it once the object is collected.
		 */
		final CachedWeakReference ref;
		/**
		 * Filled by node() for each node whose binding binds this object, so collect can drop all
		 * of them when the object goes.
		 */
		final List<Node<M, S>> nodes = new ArrayList<>();

		Param(CachedWeakReference ref) {
			this.ref = ref;
		}
	}

	/** One spec's monitors, indexed by binding. */
	static final class Spec<M extends AbstractSynchronizedMonitor, S extends AbstractMonitorSet<M>> {
		/**
		 * The aspect's lock for this spec; event and each hold it around the whole lookup and
		 * delivery, so events routed through them are handled one at a time per spec.
		 */
		final ReentrantLock lock;
		/**
		 * Number of parameter positions; event methods pass at least this many values, UNBOUND
		 * where the event does not bind one, and prepare reads only the first arity. With 0, every
		 * event of the spec meets at the empty binding.
		 */
		private final int arity;
		private final Creator<M> creator;
		/**
		 * Copies a live monitor when a wider binding extends it; the copy carries the source's
		 * state, so events already seen for the smaller binding also count for the wider one.
		 */
		private final UnaryOperator<M> cloner;
		/**
		 * Null for specs that deliver through each; otherwise node() gives every new node its own
		 * set and add fills it.
		 */
		private final Supplier<S> sets;
		/**
		 * Called with the current clock to make a node's DisableHolder; null turns off both the
		 * stamps in prepare and the check in disabledSince.
		 */
		private final LongFunction<? extends DisableHolder> holders;
		/**
		 * Only the references made in node() are registered here, and only collect polls it.
		 */
		private final ReferenceQueue<Object> queue = new ReferenceQueue<>();
		/**
		 * One node per binding seen, keyed by bindings of the spec's own references; prepare looks
		 * up with equal bindings built from fresh references.
		 */
		private final HashMap<Binding, Node<M, S>> nodes = new HashMap<>();
		/** Each parameter object's one reference, and the nodes whose binding holds it. */
		private final HashMap<CachedWeakReference, Param<M, S>> params = new HashMap<>();
		/**
		 * The spec's event clock: advanced by one for each fresh monitor and each disable stamp;
		 * clones do not advance it.
		 */
		private long time = 0;

		/**
		 * sets makes the spec's _Set, or is null where the spec has none; holders makes its
		 * DisableHolder, or is null where its monitors carry no tau.
		 */
		Spec(ReentrantLock lock, int arity, Creator<M> creator, UnaryOperator<M> cloner, Supplier<S> sets,
				LongFunction<? extends DisableHolder> holders) {
			// Stores the collaborators as given; nothing is checked, so a null creator or cloner
			// only fails when prepare first needs it.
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
				// prepare returns null when a bound value is null, or when no node matches and the
				// spec keeps no holders; the event is then dropped.
				Node<M, S> node = prepare(count, creation, values);
				// set is null only if the spec has no sets factory; otherwise it holds the
				// monitors that add put under a binding containing this one, so one call hands the
				// event to all of them.
				if (node != null && node.set != null) {
					toSet.accept(node.set);
				}
			} finally {
				// Released in finally, so an exception from monitor or handler code still frees
				// the lock for the next event.
				lock.unlock();
			}
		}

		/** An event of a spec without a _Set: each live monitor of the event's binding gets it. */
		void each(Runnable count, boolean creation, Consumer<M> toMonitor, Object... values) {
			lock.lock();
			try {
				// Same preparation as event; only the delivery differs, because specs without a
				// _Set are handled monitor by monitor.
				Node<M, S> node = prepare(count, creation, values);
				if (node != null) {
					// live() first drops terminated monitors from supers and returns a copy, so
					// the loop runs over a fixed list.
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
			// Counted before the null check, so events later dropped for a null value still appear
			// in the totals.
			MultiSpec_1_Statistics.numTotalEvents++;
			// Bumps the per-event counter of the spec's monitor class, a static field there.
			count.run();
			// Runs first, so nodes whose references are already enqueued are removed and their
			// monitors terminated before the lookups below.
			collect();
			// Lookup references get no queue; they are not stored in params, so they live only for
			// this call and never reach collect.
			CachedWeakReference[] r = new CachedWeakReference[arity];
			for (int p = 0; p < arity; p++) {
				// Returning here skips creation, extension and delivery alike; only the first
				// arity values are checked, so arguments the event method does not bind may be
				// null and still reach the monitors.
				if (values[p] == null) {
					// A null that the program passed or got back binds nothing.
					return null;
				}
				// UNBOUND is matched by identity, so no program object, whatever its equals, can
				// be taken for it.
				r[p] = values[p] == UNBOUND ? null : new CachedWeakReference(values[p], null);
			}
			Binding e = new Binding(r);
			List<Binding> targets = new ArrayList<>();
			// A creation event tries its own binding first: below, it gets a fresh monitor, or a
			// clone if a smaller binding inside it already has one.
			if (creation) {
				targets.add(e);
			}
			// Extension: for each bound position p, the node of the binding with p alone lists,
			// through supers, the monitors that hold that object; each compatible one is widened
			// by the event's other positions. Example, Collection_UnsafeIterator with a monitor at
			// {c, i1}: modify(c) gives e = {c, null}, the masks join to 0b11, which adds nothing,
			// so no target is made.
			for (int p = 0; p < arity; p++) {
				// e.sub(1 << p) keeps only the lookup reference at p, so it equals the stored
				// binding of that object alone; unbound positions are skipped.
				Node<M, S> single = r[p] == null ? null : nodes.get(e.sub(1 << p));
				if (single != null) {
					for (Node<M, S> s : live(single)) {
						// The second test keeps only joins that add a position; a monitor whose
						// binding already covers e needs no target, it gets the event through
						// supers.
						if (s.binding.compatible(e) && (s.binding.mask | e.mask) != s.binding.mask) {
							// Several positions may produce the same join; once the first has made
							// a live monitor, the repeats are skipped by the check below.
							targets.add(s.binding.join(e));
						}
					}
				}
			}
			for (Binding u : targets) {
				Node<M, S> at = nodes.get(u);
				// A target whose own monitor is live keeps it; one whose monitor has terminated
				// may be given a new one here.
				if (at != null && at.monitor != null && !at.monitor.isTerminated()) {
					continue;
				}
				// Source for a clone: the largest live monitor inside u. For a creation target u =
				// e this may be a smaller binding, so a new binding starts from the state of an
				// existing part of it.
				Node<M, S> from = largestBelow(u);
				// Without a source only a creation event may make a monitor; with a source, a
				// stale one is refused. Example: a non-creation event on an object no monitor
				// holds makes nothing here.
				if (from == null && !creation || from != null && disabledSince(u, from)) {
					continue;
				}
				// node(u) is called before add so the creator gets the spec's own queue-registered
				// references rather than this event's lookup ones.
				M monitor = from == null ? creator.create(time, node(u).binding.refs) : cloner.apply(from.monitor);
				// A fresh monitor takes the clock and advances it; a clone inherits its source's
				// tau and leaves the clock alone. Example: a first creation at time 0 gives tau 0
				// and time 1, and every clone of it also carries tau 0.
				add(u, monitor, from == null ? time++ : from.tau);
			}
			// The node of the event's exact binding, if any; its set or supers hold the monitors
			// that should see the event, including those just added, because add registers a
			// monitor under every subset of its binding.
			Node<M, S> at = nodes.get(e);
			// Only specs with holders stamp, and only where the event's binding has no monitor of
			// its own; the stamp lets disabledSince later refuse clones into bindings that contain
			// it.
			if (holders != null && (at == null || at.monitor == null)) {
				// node(e) may create the node here, so for these specs a non-creation event with
				// no null value always gets a node back, though its set may be empty.
				at = node(e);
				if (at.holder == null) {
					// The holder is made once per node and restamped after that; it receives the
					// clock at the moment it is made.
					at.holder = holders.apply(time);
				}
				// Each stamp takes a new clock value, so it is later than the tau of any monitor
				// made before it. Example: a monitor with tau 0 leaves time at 1; an event at {i}
				// stamps 1, and since 1 > 0 that monitor can no longer be cloned into a binding
				// containing i.
				at.holder.setDisable(time++);
			}
			// At this point null means the event's binding has no node and the spec keeps no
			// holders; event and each then deliver nothing.
			return at;
		}

		/** The node of the largest binding within u that has a live monitor, or null. */
		private Node<M, S> largestBelow(Binding u) {
			Node<M, S> best = null;
			// Submask walk: (m - 1) & mask visits every subset of u.mask in falling order and ends
			// at 0. Example: mask 0b101 visits 5, 4, 1, 0, that is 2^k lookups for k bound
			// positions.
			for (int m = u.mask; ; m = (m - 1) & u.mask) {
				Node<M, S> n = nodes.get(u.sub(m));
				if (n != null && n.monitor != null && !n.monitor.isTerminated()
						&& (best == null || Integer.bitCount(m) > Integer.bitCount(best.binding.mask))) {
					best = n;
				}
				// Checked after the lookup, so the empty binding is tried too; it has a monitor
				// only where one was made with nothing bound, as in arity-0 specs.
				if (m == 0) {
					return best;
				}
			}
		}

		/** Whether a part of u outside from's binding saw an event after from's monitor was made. */
		private boolean disabledSince(Binding u, Node<M, S> from) {
			// Without holders there are no stamps, so no clone is ever refused.
			if (holders == null) {
				return false;
			}
			// Walks the non-empty subsets of u; unlike largestBelow the loop stops before 0, so a
			// stamp on the empty binding never refuses a clone.
			for (int m = u.mask; m != 0; m = (m - 1) & u.mask) {
				// Subsets inside from's own binding are skipped, since events there after from was
				// made were delivered to from's monitor; only parts reaching a position from does
				// not bind count.
				Node<M, S> n = (m & ~from.binding.mask) == 0 ? null : nodes.get(u.sub(m));
				// A stamp later than from's tau means that part saw an event the copied state
				// would not include. Example: from = {s1, s2, null} with tau 0; an iterator event
				// at {null, null, i} stamped 3 refuses the clone into {s1, s2, i}.
				if (n != null && n.holder != null && n.holder.getDisable() > from.tau) {
					return true;
				}
			}
			return false;
		}

		/** Puts a new monitor at binding u, and into the node of every binding within u. */
		private void add(Binding u, M monitor, long tau) {
			// Counts fresh and cloned monitors alike in the run totals.
			MultiSpec_1_Statistics.numTotalMonitors++;
			Node<M, S> at = node(u);
			// u's node owns the monitor; a terminated predecessor there is overwritten.
			at.monitor = monitor;
			at.tau = tau;
			// Registers the monitor with u and each subset of it, making missing nodes; this is
			// how an event at any sub-binding finds it. Example: u = {c, i} touches {c, i}, {null,
			// i}, {c, null} and the empty binding, in that order.
			for (int m = u.mask; ; m = (m - 1) & u.mask) {
				Node<M, S> n = node(u.sub(m));
				n.supers.add(at);
				// Sets are filled when the monitor is made, not searched at delivery, so an event
				// spec hands one prepared set to the monitor code.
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
			// Lookup by equal binding: a binding of fresh lookup references finds the node stored
			// under the spec's own.
			Node<M, S> n = nodes.get(b);
			if (n != null) {
				return n;
			}
			CachedWeakReference[] r = new CachedWeakReference[arity];
			List<Param<M, S>> bound = new ArrayList<>();
			for (int p = 0; p < arity; p++) {
				// A reference whose object is already gone yields null here, and that position
				// stays unbound in the new node.
				Object o = b.refs[p] == null ? null : b.refs[p].get();
				if (o != null) {
					// params is searched with the caller's reference; equality decides whether the
					// spec already holds its own for this object.
					Param<M, S> param = params.get(b.refs[p]);
					if (param == null) {
						// The spec's own reference, registered on the queue so collection of the
						// object reaches collect.
						CachedWeakReference own = new CachedWeakReference(o, queue);
						params.put(own, param = new Param<>(own));
					}
					// Nodes hold the shared Param reference, so all nodes for one object point at
					// the same reference object, which collect relies on when it compares with ==.
					r[p] = param.ref;
					bound.add(param);
				}
			}
			n = new Node<>(new Binding(r));
			if (sets != null) {
				n.set = sets.get();
			}
			// Registered under its own binding and with each of its params, the two indexes that
			// collect cleans together.
			nodes.put(n.binding, n);
			for (Param<M, S> param : bound) {
				param.nodes.add(n);
			}
			return n;
		}

		/** The nodes among n's supers whose monitor is live; the others are dropped. */
		private List<Node<M, S>> live(Node<M, S> n) {
			// Prunes in place, so terminated monitors are dropped from this node for good; the
			// copy keeps callers apart from later changes to supers.
			n.supers.removeIf(s -> s.monitor == null || s.monitor.isTerminated());
			return new ArrayList<>(n.supers);
		}

		/** Ends the monitors bound to collected objects: each gets terminate(its position). */
		private void collect() {
			// Drains everything enqueued since the spec's last event; nothing else polls, so
			// monitors of collected objects end only when the spec next sees an event.
			for (Reference<?> gone; (gone = queue.poll()) != null; ) {
				// Removing the Param first keeps node() from handing out a reference whose object
				// is gone.
				Param<M, S> bound = params.remove(gone);
				// A reference without a Param is ignored.
				if (bound == null) {
					continue;
				}
				for (Node<M, S> n : bound.nodes) {
					// Drops each node binding the collected object, whether or not it owned a
					// monitor.
					nodes.remove(n.binding);
					for (CachedWeakReference r : n.binding.refs) {
						// The collected object's Param is already gone from params; the == test
						// works because nodes share the Param's reference object.
						Param<M, S> other = r == null || r == gone ? null : params.get(r);
						if (other != null) {
							other.nodes.remove(n);
						}
					}
					if (n.monitor != null && !n.monitor.isTerminated()) {
						// Passes the position the collected object held; indexOf finds it with
						// CachedWeakReference.equals. For one-parameter specs this is 0.
						n.monitor.terminate(Arrays.asList(n.binding.refs).indexOf(gone));
					}
				}
			}
		}
	}

	/**
	 * One parameter, the Appendable; events go through a _Set, and holders are null, so no disable
	 * stamps. The creator ignores tau and refs.
	 */
	private static final Spec<Appendable_ThreadSafeMonitor, Appendable_ThreadSafeMonitor_Set> Appendable_ThreadSafe = new Spec<>(
			Appendable_ThreadSafeMonitorAspect.Appendable_ThreadSafe_MOPLock, 1, (tau, refs) -> new Appendable_ThreadSafeMonitor(),
			m -> (Appendable_ThreadSafeMonitor) m.clone(), Appendable_ThreadSafeMonitor_Set::new, null);

	/**
	 * Only the Appendable is bound; the thread t reaches the monitor code but all threads share
	 * the monitor of one Appendable, which a safe append may create.
	 */
	public static void Appendable_ThreadSafe_safe_appendEvent(JoinPoint.StaticPart joinpoint, Appendable a, Thread t) {
		Appendable_ThreadSafe.event(() -> Appendable_ThreadSafeMonitor.Appendable_ThreadSafe_safe_append_num++, true,
				set -> set.event_safe_append(joinpoint, a, t), a);
	}

	/**
	 * Not a creation event: an unsafe append to an Appendable whose monitor was never made finds
	 * no node and reaches nothing.
	 */
	public static void Appendable_ThreadSafe_unsafe_appendEvent(JoinPoint.StaticPart joinpoint, Appendable a, Thread t) {
		Appendable_ThreadSafe.event(() -> Appendable_ThreadSafeMonitor.Appendable_ThreadSafe_unsafe_append_num++, false,
				set -> set.event_unsafe_append(joinpoint, a, t), a);
	}

	/**
	 * Positions: 0 the collection, 1 its iterator. Only create makes monitors, one per pair.
	 */
	private static final Spec<Collection_UnsafeIteratorMonitor, Collection_UnsafeIteratorMonitor_Set> Collection_UnsafeIterator = new Spec<>(
			Collection_UnsafeIteratorMonitorAspect.Collection_UnsafeIterator_MOPLock, 2, (tau, refs) -> new Collection_UnsafeIteratorMonitor(),
			m -> (Collection_UnsafeIteratorMonitor) m.clone(), Collection_UnsafeIteratorMonitor_Set::new, null);

	/**
	 * Binds both, so each new iterator of c gets its own monitor at {c, i}; a later create with
	 * the same pair finds it live and makes nothing.
	 */
	public static void Collection_UnsafeIterator_createEvent(JoinPoint.StaticPart joinpoint, Collection c, Iterator i) {
		Collection_UnsafeIterator.event(() -> Collection_UnsafeIteratorMonitor.Collection_UnsafeIterator_create_num++, true,
				set -> set.event_create(joinpoint, c, i), c, i);
	}

	/**
	 * Binds only c: the set of node {c, null} holds the monitors of all iterators made from c, and
	 * each gets the modification.
	 */
	public static void Collection_UnsafeIterator_modifyEvent(JoinPoint.StaticPart joinpoint, Collection c) {
		Collection_UnsafeIterator.event(() -> Collection_UnsafeIteratorMonitor.Collection_UnsafeIterator_modify_num++, false,
				set -> set.event_modify(joinpoint, c), c, UNBOUND);
	}

	/**
	 * Binds only i, reaching through node {null, i} the monitors whose binding holds that
	 * iterator.
	 */
	public static void Collection_UnsafeIterator_useiterEvent(JoinPoint.StaticPart joinpoint, Iterator i) {
		Collection_UnsafeIterator.event(() -> Collection_UnsafeIteratorMonitor.Collection_UnsafeIterator_useiter_num++, false,
				set -> set.event_useiter(joinpoint, i), UNBOUND, i);
	}

	/**
	 * Arity 0: all calls meet at the empty binding, so one monitor serves the whole run while it
	 * is live; no _Set, so each delivers monitor by monitor.
	 */
	private static final Spec<System_NullArrayCopyMonitor, ?> System_NullArrayCopy = new Spec<>(
			System_NullArrayCopyMonitorAspect.System_NullArrayCopy_MOPLock, 0, (tau, refs) -> new System_NullArrayCopyMonitor(),
			m -> (System_NullArrayCopyMonitor) m.clone(), null, null);

	public static void System_NullArrayCopy_null_arraycopyEvent(JoinPoint.StaticPart joinpoint, Object src, int srcPos,
			Object dest, int destPos, int length) {
		// None of src, srcPos, dest, destPos or length is bound, so a null src or dest still
		// reaches the monitor; prepare only checks bound positions for null.
		System_NullArrayCopy.each(() -> System_NullArrayCopyMonitor.System_NullArrayCopy_null_arraycopy_num++, true,
				m -> m.event_null_arraycopy(joinpoint, src, srcPos, dest, destPos, length));
	}

	/**
	 * Positions: 0 the socket, 1 its input stream; no _Set, so each event method below runs the
	 * transition and then tests the match flag itself.
	 */
	private static final Spec<Socket_CloseInputMonitor, ?> Socket_CloseInput = new Spec<>(
			Socket_CloseInputMonitorAspect.Socket_CloseInput_MOPLock, 2, (tau, refs) -> new Socket_CloseInputMonitor(),
			m -> (Socket_CloseInputMonitor) m.clone(), null, null);

	public static void Socket_CloseInput_getinputEvent(JoinPoint.StaticPart joinpoint, Socket sock, InputStream input) {
		// The only creation event: makes a monitor per socket and stream pair, then each live
		// monitor at that pair is given the event and, if its match flag is set, its handler.
		Socket_CloseInput.each(() -> Socket_CloseInputMonitor.Socket_CloseInput_getinput_num++, true,
				m -> {
				m.Prop_1_event_getinput(joinpoint, sock, input);
				if (m.Socket_CloseInputMonitor_Prop_1_Category_match) {
					m.Prop_1_handler_match(joinpoint);
				}
			}, sock, input);
	}

	public static void Socket_CloseInput_closeEvent(JoinPoint.StaticPart joinpoint, Socket sock) {
		// Binds the socket only: the monitors of all streams taken from it are reached through
		// node {sock, null}.
		Socket_CloseInput.each(() -> Socket_CloseInputMonitor.Socket_CloseInput_close_num++, false,
				m -> {
				m.Prop_1_event_close(joinpoint, sock);
				if (m.Socket_CloseInputMonitor_Prop_1_Category_match) {
					m.Prop_1_handler_match(joinpoint);
				}
			}, sock, UNBOUND);
	}

	public static void Socket_CloseInput_useEvent(JoinPoint.StaticPart joinpoint, InputStream input) {
		// Binds the stream only; a stream never seen in getinput has no node, so the call is
		// dropped.
		Socket_CloseInput.each(() -> Socket_CloseInputMonitor.Socket_CloseInput_use_num++, false,
				m -> {
				m.Prop_1_event_use(joinpoint, input);
				if (m.Socket_CloseInputMonitor_Prop_1_Category_match) {
					m.Prop_1_handler_match(joinpoint);
				}
			}, UNBOUND, input);
	}

	/**
	 * Same layout as Socket_CloseInput for output streams: 0 the socket, 1 the stream, handled
	 * monitor by monitor.
	 */
	private static final Spec<Socket_CloseOutputMonitor, ?> Socket_CloseOutput = new Spec<>(
			Socket_CloseOutputMonitorAspect.Socket_CloseOutput_MOPLock, 2, (tau, refs) -> new Socket_CloseOutputMonitor(),
			m -> (Socket_CloseOutputMonitor) m.clone(), null, null);

	public static void Socket_CloseOutput_getoutputEvent(JoinPoint.StaticPart joinpoint, Socket sock, OutputStream output) {
		// Creation event for a socket and output stream pair; the match handler runs only when the
		// transition sets the flag.
		Socket_CloseOutput.each(() -> Socket_CloseOutputMonitor.Socket_CloseOutput_getoutput_num++, true,
				m -> {
				m.Prop_1_event_getoutput(joinpoint, sock, output);
				if (m.Socket_CloseOutputMonitor_Prop_1_Category_match) {
					m.Prop_1_handler_match(joinpoint);
				}
			}, sock, output);
	}

	public static void Socket_CloseOutput_closeEvent(JoinPoint.StaticPart joinpoint, Socket sock) {
		// Reaches every monitor whose binding holds the socket, one per output stream taken from
		// it.
		Socket_CloseOutput.each(() -> Socket_CloseOutputMonitor.Socket_CloseOutput_close_num++, false,
				m -> {
				m.Prop_1_event_close(joinpoint, sock);
				if (m.Socket_CloseOutputMonitor_Prop_1_Category_match) {
					m.Prop_1_handler_match(joinpoint);
				}
			}, sock, UNBOUND);
	}

	public static void Socket_CloseOutput_useEvent(JoinPoint.StaticPart joinpoint, OutputStream output) {
		// A stream used without a matching getoutput has no node and nothing happens.
		Socket_CloseOutput.each(() -> Socket_CloseOutputMonitor.Socket_CloseOutput_use_num++, false,
				m -> {
				m.Prop_1_event_use(joinpoint, output);
				if (m.Socket_CloseOutputMonitor_Prop_1_Category_match) {
					m.Prop_1_handler_match(joinpoint);
				}
			}, UNBOUND, output);
	}

	/**
	 * One parameter, the socket; the two create events may make its monitor, the others only feed
	 * one that exists.
	 */
	private static final Spec<Socket_InputStreamUnavailableMonitor, Socket_InputStreamUnavailableMonitor_Set> Socket_InputStreamUnavailable = new Spec<>(
			Socket_InputStreamUnavailableMonitorAspect.Socket_InputStreamUnavailable_MOPLock, 1, (tau, refs) -> new Socket_InputStreamUnavailableMonitor(),
			m -> (Socket_InputStreamUnavailableMonitor) m.clone(), Socket_InputStreamUnavailableMonitor_Set::new, null);

	/**
	 * Creation event; a second create for the same socket finds the live monitor and only
	 * delivers.
	 */
	public static void Socket_InputStreamUnavailable_create_connectedEvent(JoinPoint.StaticPart joinpoint, Socket sock) {
		Socket_InputStreamUnavailable.event(() -> Socket_InputStreamUnavailableMonitor.Socket_InputStreamUnavailable_create_connected_num++, true,
				set -> set.event_create_connected(joinpoint, sock), sock);
	}

	public static void Socket_InputStreamUnavailable_create_unconnectedEvent(JoinPoint.StaticPart joinpoint, Socket sock) {
		Socket_InputStreamUnavailable.event(() -> Socket_InputStreamUnavailableMonitor.Socket_InputStreamUnavailable_create_unconnected_num++, true,
				set -> set.event_create_unconnected(joinpoint, sock), sock);
	}

	/**
	 * Not a creation event: a socket whose creation was not seen has no node, so connect reaches
	 * nothing.
	 */
	public static void Socket_InputStreamUnavailable_connectEvent(JoinPoint.StaticPart joinpoint, Socket sock) {
		Socket_InputStreamUnavailable.event(() -> Socket_InputStreamUnavailableMonitor.Socket_InputStreamUnavailable_connect_num++, false,
				set -> set.event_connect(joinpoint, sock), sock);
	}

	/**
	 * Not a creation event; delivered to the socket's set when a monitor exists.
	 */
	public static void Socket_InputStreamUnavailable_getEvent(JoinPoint.StaticPart joinpoint, Socket sock) {
		Socket_InputStreamUnavailable.event(() -> Socket_InputStreamUnavailableMonitor.Socket_InputStreamUnavailable_get_num++, false,
				set -> set.event_get(joinpoint, sock), sock);
	}

	/**
	 * Same delivery rule as get: only sockets with a monitor are affected.
	 */
	public static void Socket_InputStreamUnavailable_closeEvent(JoinPoint.StaticPart joinpoint, Socket sock) {
		Socket_InputStreamUnavailable.event(() -> Socket_InputStreamUnavailableMonitor.Socket_InputStreamUnavailable_close_num++, false,
				set -> set.event_close(joinpoint, sock), sock);
	}

	/**
	 * Not a creation event; a shutdown with no earlier create is dropped.
	 */
	public static void Socket_InputStreamUnavailable_shutdownEvent(JoinPoint.StaticPart joinpoint, Socket sock) {
		Socket_InputStreamUnavailable.event(() -> Socket_InputStreamUnavailableMonitor.Socket_InputStreamUnavailable_shutdown_num++, false,
				set -> set.event_shutdown(joinpoint, sock), sock);
	}

	/**
	 * Mirror of Socket_InputStreamUnavailable: one parameter, the socket, with the same creation
	 * events.
	 */
	private static final Spec<Socket_OutputStreamUnavailableMonitor, Socket_OutputStreamUnavailableMonitor_Set> Socket_OutputStreamUnavailable = new Spec<>(
			Socket_OutputStreamUnavailableMonitorAspect.Socket_OutputStreamUnavailable_MOPLock, 1, (tau, refs) -> new Socket_OutputStreamUnavailableMonitor(),
			m -> (Socket_OutputStreamUnavailableMonitor) m.clone(), Socket_OutputStreamUnavailableMonitor_Set::new, null);

	public static void Socket_OutputStreamUnavailable_create_connectedEvent(JoinPoint.StaticPart joinpoint, Socket sock) {
		// Creation event for a connected socket.
		Socket_OutputStreamUnavailable.event(() -> Socket_OutputStreamUnavailableMonitor.Socket_OutputStreamUnavailable_create_connected_num++, true,
				set -> set.event_create_connected(joinpoint, sock), sock);
	}

	public static void Socket_OutputStreamUnavailable_create_unconnectedEvent(JoinPoint.StaticPart joinpoint, Socket sock) {
		Socket_OutputStreamUnavailable.event(() -> Socket_OutputStreamUnavailableMonitor.Socket_OutputStreamUnavailable_create_unconnected_num++, true,
				set -> set.event_create_unconnected(joinpoint, sock), sock);
	}

	public static void Socket_OutputStreamUnavailable_connectEvent(JoinPoint.StaticPart joinpoint, Socket sock) {
		// Not a creation event, dropped for sockets whose creation was not seen.
		Socket_OutputStreamUnavailable.event(() -> Socket_OutputStreamUnavailableMonitor.Socket_OutputStreamUnavailable_connect_num++, false,
				set -> set.event_connect(joinpoint, sock), sock);
	}

	public static void Socket_OutputStreamUnavailable_getEvent(JoinPoint.StaticPart joinpoint, Socket sock) {
		Socket_OutputStreamUnavailable.event(() -> Socket_OutputStreamUnavailableMonitor.Socket_OutputStreamUnavailable_get_num++, false,
				set -> set.event_get(joinpoint, sock), sock);
	}

	public static void Socket_OutputStreamUnavailable_closeEvent(JoinPoint.StaticPart joinpoint, Socket sock) {
		Socket_OutputStreamUnavailable.event(() -> Socket_OutputStreamUnavailableMonitor.Socket_OutputStreamUnavailable_close_num++, false,
				set -> set.event_close(joinpoint, sock), sock);
	}

	public static void Socket_OutputStreamUnavailable_shutdownEvent(JoinPoint.StaticPart joinpoint, Socket sock) {
		Socket_OutputStreamUnavailable.event(() -> Socket_OutputStreamUnavailableMonitor.Socket_OutputStreamUnavailable_shutdown_num++, false,
				set -> set.event_shutdown(joinpoint, sock), sock);
	}

	/**
	 * One parameter, the socket; the requested size goes to the set but is not bound.
	 */
	private static final Spec<Socket_LargeReceiveBufferMonitor, Socket_LargeReceiveBufferMonitor_Set> Socket_LargeReceiveBuffer = new Spec<>(
			Socket_LargeReceiveBufferMonitorAspect.Socket_LargeReceiveBuffer_MOPLock, 1, (tau, refs) -> new Socket_LargeReceiveBufferMonitor(),
			m -> (Socket_LargeReceiveBufferMonitor) m.clone(), Socket_LargeReceiveBufferMonitor_Set::new, null);

	public static void Socket_LargeReceiveBuffer_create_connectedEvent(JoinPoint.StaticPart joinpoint, Socket sock) {
		// Creation event; the socket's monitor starts from here.
		Socket_LargeReceiveBuffer.event(() -> Socket_LargeReceiveBufferMonitor.Socket_LargeReceiveBuffer_create_connected_num++, true,
				set -> set.event_create_connected(joinpoint, sock), sock);
	}

	public static void Socket_LargeReceiveBuffer_create_unconnectedEvent(JoinPoint.StaticPart joinpoint, Socket sock) {
		Socket_LargeReceiveBuffer.event(() -> Socket_LargeReceiveBufferMonitor.Socket_LargeReceiveBuffer_create_unconnected_num++, true,
				set -> set.event_create_unconnected(joinpoint, sock), sock);
	}

	public static void Socket_LargeReceiveBuffer_connectEvent(JoinPoint.StaticPart joinpoint, Socket sock) {
		Socket_LargeReceiveBuffer.event(() -> Socket_LargeReceiveBufferMonitor.Socket_LargeReceiveBuffer_connect_num++, false,
				set -> set.event_connect(joinpoint, sock), sock);
	}

	public static void Socket_LargeReceiveBuffer_setEvent(JoinPoint.StaticPart joinpoint, Socket sock, int size) {
		// size travels with the event but not in the binding, so calls with different sizes on one
		// socket reach the same monitor.
		Socket_LargeReceiveBuffer.event(() -> Socket_LargeReceiveBufferMonitor.Socket_LargeReceiveBuffer_set_num++, false,
				set -> set.event_set(joinpoint, sock, size), sock);
	}

	/**
	 * One parameter, the socket, delivered through a _Set; only the two create events make
	 * monitors.
	 */
	private static final Spec<Socket_PerformancePreferencesMonitor, Socket_PerformancePreferencesMonitor_Set> Socket_PerformancePreferences = new Spec<>(
			Socket_PerformancePreferencesMonitorAspect.Socket_PerformancePreferences_MOPLock, 1, (tau, refs) -> new Socket_PerformancePreferencesMonitor(),
			m -> (Socket_PerformancePreferencesMonitor) m.clone(), Socket_PerformancePreferencesMonitor_Set::new, null);

	public static void Socket_PerformancePreferences_create_connectedEvent(JoinPoint.StaticPart joinpoint, Socket sock) {
		Socket_PerformancePreferences.event(() -> Socket_PerformancePreferencesMonitor.Socket_PerformancePreferences_create_connected_num++, true,
				set -> set.event_create_connected(joinpoint, sock), sock);
	}

	public static void Socket_PerformancePreferences_create_unconnectedEvent(JoinPoint.StaticPart joinpoint, Socket sock) {
		Socket_PerformancePreferences.event(() -> Socket_PerformancePreferencesMonitor.Socket_PerformancePreferences_create_unconnected_num++, true,
				set -> set.event_create_unconnected(joinpoint, sock), sock);
	}

	public static void Socket_PerformancePreferences_connectEvent(JoinPoint.StaticPart joinpoint, Socket sock) {
		// Not a creation event; without an earlier create nothing is delivered.
		Socket_PerformancePreferences.event(() -> Socket_PerformancePreferencesMonitor.Socket_PerformancePreferences_connect_num++, false,
				set -> set.event_connect(joinpoint, sock), sock);
	}

	public static void Socket_PerformancePreferences_setEvent(JoinPoint.StaticPart joinpoint, Socket sock) {
		// Reaches the socket's monitor only if a create event made one.
		Socket_PerformancePreferences.event(() -> Socket_PerformancePreferencesMonitor.Socket_PerformancePreferences_set_num++, false,
				set -> set.event_set(joinpoint, sock), sock);
	}

	/**
	 * One parameter, the socket; bind and set feed an existing monitor only.
	 */
	private static final Spec<Socket_ReuseAddressMonitor, Socket_ReuseAddressMonitor_Set> Socket_ReuseAddress = new Spec<>(
			Socket_ReuseAddressMonitorAspect.Socket_ReuseAddress_MOPLock, 1, (tau, refs) -> new Socket_ReuseAddressMonitor(),
			m -> (Socket_ReuseAddressMonitor) m.clone(), Socket_ReuseAddressMonitor_Set::new, null);

	public static void Socket_ReuseAddress_create_connectedEvent(JoinPoint.StaticPart joinpoint, Socket sock) {
		Socket_ReuseAddress.event(() -> Socket_ReuseAddressMonitor.Socket_ReuseAddress_create_connected_num++, true,
				set -> set.event_create_connected(joinpoint, sock), sock);
	}

	public static void Socket_ReuseAddress_create_unconnectedEvent(JoinPoint.StaticPart joinpoint, Socket sock) {
		Socket_ReuseAddress.event(() -> Socket_ReuseAddressMonitor.Socket_ReuseAddress_create_unconnected_num++, true,
				set -> set.event_create_unconnected(joinpoint, sock), sock);
	}

	public static void Socket_ReuseAddress_bindEvent(JoinPoint.StaticPart joinpoint, Socket sock) {
		// Not a creation event; bind on an unmonitored socket is dropped.
		Socket_ReuseAddress.event(() -> Socket_ReuseAddressMonitor.Socket_ReuseAddress_bind_num++, false,
				set -> set.event_bind(joinpoint, sock), sock);
	}

	public static void Socket_ReuseAddress_setEvent(JoinPoint.StaticPart joinpoint, Socket sock) {
		Socket_ReuseAddress.event(() -> Socket_ReuseAddressMonitor.Socket_ReuseAddress_set_num++, false,
				set -> set.event_set(joinpoint, sock), sock);
	}

	/**
	 * Here close is the creation event, so bind or connect before any close of the socket reach
	 * nothing.
	 */
	private static final Spec<Socket_ReuseSocketMonitor, Socket_ReuseSocketMonitor_Set> Socket_ReuseSocket = new Spec<>(
			Socket_ReuseSocketMonitorAspect.Socket_ReuseSocket_MOPLock, 1, (tau, refs) -> new Socket_ReuseSocketMonitor(),
			m -> (Socket_ReuseSocketMonitor) m.clone(), Socket_ReuseSocketMonitor_Set::new, null);

	public static void Socket_ReuseSocket_closeEvent(JoinPoint.StaticPart joinpoint, Socket sock) {
		// Creation event: the first close of a socket makes its monitor.
		Socket_ReuseSocket.event(() -> Socket_ReuseSocketMonitor.Socket_ReuseSocket_close_num++, true,
				set -> set.event_close(joinpoint, sock), sock);
	}

	public static void Socket_ReuseSocket_bindEvent(JoinPoint.StaticPart joinpoint, Socket sock) {
		// Reaches only sockets already closed once, since only close makes monitors.
		Socket_ReuseSocket.event(() -> Socket_ReuseSocketMonitor.Socket_ReuseSocket_bind_num++, false,
				set -> set.event_bind(joinpoint, sock), sock);
	}

	public static void Socket_ReuseSocket_connectEvent(JoinPoint.StaticPart joinpoint, Socket sock) {
		Socket_ReuseSocket.event(() -> Socket_ReuseSocketMonitor.Socket_ReuseSocket_connect_num++, false,
				set -> set.event_connect(joinpoint, sock), sock);
	}

	/**
	 * Positions: 0 the socket, 1 its output stream; the fail category decides the handler call.
	 */
	private static final Spec<Socket_SetTimeoutBeforeBlockingOutputMonitor, ?> Socket_SetTimeoutBeforeBlockingOutput = new Spec<>(
			Socket_SetTimeoutBeforeBlockingOutputMonitorAspect.Socket_SetTimeoutBeforeBlockingOutput_MOPLock, 2, (tau, refs) -> new Socket_SetTimeoutBeforeBlockingOutputMonitor(),
			m -> (Socket_SetTimeoutBeforeBlockingOutputMonitor) m.clone(), null, null);

	public static void Socket_SetTimeoutBeforeBlockingOutput_getoutputEvent(JoinPoint.StaticPart joinpoint, Socket sock, OutputStream output) {
		// The one creation event: binds socket and stream together.
		Socket_SetTimeoutBeforeBlockingOutput.each(() -> Socket_SetTimeoutBeforeBlockingOutputMonitor.Socket_SetTimeoutBeforeBlockingOutput_getoutput_num++, true,
				m -> {
				m.Prop_1_event_getoutput(joinpoint, sock, output);
				if (m.Socket_SetTimeoutBeforeBlockingOutputMonitor_Prop_1_Category_fail) {
					m.Prop_1_handler_fail(joinpoint);
				}
			}, sock, output);
	}

	public static void Socket_SetTimeoutBeforeBlockingOutput_enterEvent(JoinPoint.StaticPart joinpoint, OutputStream output) {
		// Binds the stream only, reaching the monitor of each socket pair that holds it.
		Socket_SetTimeoutBeforeBlockingOutput.each(() -> Socket_SetTimeoutBeforeBlockingOutputMonitor.Socket_SetTimeoutBeforeBlockingOutput_enter_num++, false,
				m -> {
				m.Prop_1_event_enter(joinpoint, output);
				if (m.Socket_SetTimeoutBeforeBlockingOutputMonitor_Prop_1_Category_fail) {
					m.Prop_1_handler_fail(joinpoint);
				}
			}, UNBOUND, output);
	}

	public static void Socket_SetTimeoutBeforeBlockingOutput_leaveEvent(JoinPoint.StaticPart joinpoint, OutputStream output) {
		// Same binding as enter; without a getoutput for this stream it is dropped.
		Socket_SetTimeoutBeforeBlockingOutput.each(() -> Socket_SetTimeoutBeforeBlockingOutputMonitor.Socket_SetTimeoutBeforeBlockingOutput_leave_num++, false,
				m -> {
				m.Prop_1_event_leave(joinpoint, output);
				if (m.Socket_SetTimeoutBeforeBlockingOutputMonitor_Prop_1_Category_fail) {
					m.Prop_1_handler_fail(joinpoint);
				}
			}, UNBOUND, output);
	}

	public static void Socket_SetTimeoutBeforeBlockingOutput_setEvent(JoinPoint.StaticPart joinpoint, Socket sock, int timeout) {
		// Binds the socket only; timeout travels with the event, unbound.
		Socket_SetTimeoutBeforeBlockingOutput.each(() -> Socket_SetTimeoutBeforeBlockingOutputMonitor.Socket_SetTimeoutBeforeBlockingOutput_set_num++, false,
				m -> {
				m.Prop_1_event_set(joinpoint, sock, timeout);
				if (m.Socket_SetTimeoutBeforeBlockingOutputMonitor_Prop_1_Category_fail) {
					m.Prop_1_handler_fail(joinpoint);
				}
			}, sock, UNBOUND);
	}

	/**
	 * Arity 0: one shared monitor, so timeout values from all sockets feed the same monitor.
	 */
	private static final Spec<Socket_TimeoutMonitor, ?> Socket_Timeout = new Spec<>(
			Socket_TimeoutMonitorAspect.Socket_Timeout_MOPLock, 0, (tau, refs) -> new Socket_TimeoutMonitor(),
			m -> (Socket_TimeoutMonitor) m.clone(), null, null);

	public static void Socket_Timeout_setEvent(JoinPoint.StaticPart joinpoint, int timeout) {
		// Creation event; the first call makes the monitor, later calls only deliver.
		Socket_Timeout.each(() -> Socket_TimeoutMonitor.Socket_Timeout_set_num++, true,
				m -> m.event_set(joinpoint, timeout));
	}

	/**
	 * Positions 0 the SocketImpl, 1 its output stream, delivered through a _Set.
	 */
	private static final Spec<SocketImpl_CloseOutputMonitor, SocketImpl_CloseOutputMonitor_Set> SocketImpl_CloseOutput = new Spec<>(
			SocketImpl_CloseOutputMonitorAspect.SocketImpl_CloseOutput_MOPLock, 2, (tau, refs) -> new SocketImpl_CloseOutputMonitor(),
			m -> (SocketImpl_CloseOutputMonitor) m.clone(), SocketImpl_CloseOutputMonitor_Set::new, null);

	public static void SocketImpl_CloseOutput_getoutputEvent(JoinPoint.StaticPart joinpoint, SocketImpl sock, OutputStream output) {
		// Creation event binding both positions.
		SocketImpl_CloseOutput.event(() -> SocketImpl_CloseOutputMonitor.SocketImpl_CloseOutput_getoutput_num++, true,
				set -> set.event_getoutput(joinpoint, sock, output), sock, output);
	}

	public static void SocketImpl_CloseOutput_closeEvent(JoinPoint.StaticPart joinpoint, SocketImpl sock) {
		// Binds the SocketImpl only, reaching the sets of all its stream pairs.
		SocketImpl_CloseOutput.event(() -> SocketImpl_CloseOutputMonitor.SocketImpl_CloseOutput_close_num++, false,
				set -> set.event_close(joinpoint, sock), sock, UNBOUND);
	}

	public static void SocketImpl_CloseOutput_useEvent(JoinPoint.StaticPart joinpoint, OutputStream output) {
		// Binds the stream only; unknown streams are dropped.
		SocketImpl_CloseOutput.event(() -> SocketImpl_CloseOutputMonitor.SocketImpl_CloseOutput_use_num++, false,
				set -> set.event_use(joinpoint, output), UNBOUND, output);
	}

	/**
	 * Arity 0 with a _Set: one monitor, held in the empty binding's set.
	 */
	private static final Spec<SocketPermission_ActionsMonitor, SocketPermission_ActionsMonitor_Set> SocketPermission_Actions = new Spec<>(
			SocketPermission_ActionsMonitorAspect.SocketPermission_Actions_MOPLock, 0, (tau, refs) -> new SocketPermission_ActionsMonitor(),
			m -> (SocketPermission_ActionsMonitor) m.clone(), SocketPermission_ActionsMonitor_Set::new, null);

	public static void SocketPermission_Actions_constructEvent(JoinPoint.StaticPart joinpoint, String actions) {
		// actions is not bound, so a null actions string still reaches the set.
		SocketPermission_Actions.event(() -> SocketPermission_ActionsMonitor.SocketPermission_Actions_construct_num++, true,
				set -> set.event_construct(joinpoint, actions));
	}

	/**
	 * Arity 0, no _Set; both events are creation events.
	 */
	private static final Spec<ServerSocket_BacklogMonitor, ?> ServerSocket_Backlog = new Spec<>(
			ServerSocket_BacklogMonitorAspect.ServerSocket_Backlog_MOPLock, 0, (tau, refs) -> new ServerSocket_BacklogMonitor(),
			m -> (ServerSocket_BacklogMonitor) m.clone(), null, null);

	public static void ServerSocket_Backlog_constructEvent(JoinPoint.StaticPart joinpoint, int backlog) {
		// Either event may make the single monitor; backlog is passed along unbound.
		ServerSocket_Backlog.each(() -> ServerSocket_BacklogMonitor.ServerSocket_Backlog_construct_num++, true,
				m -> m.event_construct(joinpoint, backlog));
	}

	public static void ServerSocket_Backlog_setEvent(JoinPoint.StaticPart joinpoint, int backlog) {
		// Also a creation event, so a set before any construct still reaches a monitor.
		ServerSocket_Backlog.each(() -> ServerSocket_BacklogMonitor.ServerSocket_Backlog_set_num++, true,
				m -> m.event_set(joinpoint, backlog));
	}

	/**
	 * One parameter, the server socket; size goes to the set but is not bound.
	 */
	private static final Spec<ServerSocket_LargeReceiveBufferMonitor, ServerSocket_LargeReceiveBufferMonitor_Set> ServerSocket_LargeReceiveBuffer = new Spec<>(
			ServerSocket_LargeReceiveBufferMonitorAspect.ServerSocket_LargeReceiveBuffer_MOPLock, 1, (tau, refs) -> new ServerSocket_LargeReceiveBufferMonitor(),
			m -> (ServerSocket_LargeReceiveBufferMonitor) m.clone(), ServerSocket_LargeReceiveBufferMonitor_Set::new, null);

	public static void ServerSocket_LargeReceiveBuffer_create_boundEvent(JoinPoint.StaticPart joinpoint, ServerSocket sock) {
		// Creation event for a bound server socket.
		ServerSocket_LargeReceiveBuffer.event(() -> ServerSocket_LargeReceiveBufferMonitor.ServerSocket_LargeReceiveBuffer_create_bound_num++, true,
				set -> set.event_create_bound(joinpoint, sock), sock);
	}

	public static void ServerSocket_LargeReceiveBuffer_create_unboundEvent(JoinPoint.StaticPart joinpoint, ServerSocket sock) {
		// Creation event for an unbound server socket.
		ServerSocket_LargeReceiveBuffer.event(() -> ServerSocket_LargeReceiveBufferMonitor.ServerSocket_LargeReceiveBuffer_create_unbound_num++, true,
				set -> set.event_create_unbound(joinpoint, sock), sock);
	}

	public static void ServerSocket_LargeReceiveBuffer_bindEvent(JoinPoint.StaticPart joinpoint, ServerSocket sock) {
		// Not a creation event; bind on an unmonitored server socket is dropped.
		ServerSocket_LargeReceiveBuffer.event(() -> ServerSocket_LargeReceiveBufferMonitor.ServerSocket_LargeReceiveBuffer_bind_num++, false,
				set -> set.event_bind(joinpoint, sock), sock);
	}

	public static void ServerSocket_LargeReceiveBuffer_setEvent(JoinPoint.StaticPart joinpoint, ServerSocket sock, int size) {
		// Not a creation event; size is not bound.
		ServerSocket_LargeReceiveBuffer.event(() -> ServerSocket_LargeReceiveBufferMonitor.ServerSocket_LargeReceiveBuffer_set_num++, false,
				set -> set.event_set(joinpoint, sock, size), sock);
	}

	/**
	 * One parameter, the server socket; delivered monitor by monitor with a match category.
	 */
	private static final Spec<ServerSocket_PerformancePreferencesMonitor, ?> ServerSocket_PerformancePreferences = new Spec<>(
			ServerSocket_PerformancePreferencesMonitorAspect.ServerSocket_PerformancePreferences_MOPLock, 1, (tau, refs) -> new ServerSocket_PerformancePreferencesMonitor(),
			m -> (ServerSocket_PerformancePreferencesMonitor) m.clone(), null, null);

	public static void ServerSocket_PerformancePreferences_create_boundEvent(JoinPoint.StaticPart joinpoint, ServerSocket sock) {
		// Creation event; the handler runs when the transition sets the match flag.
		ServerSocket_PerformancePreferences.each(() -> ServerSocket_PerformancePreferencesMonitor.ServerSocket_PerformancePreferences_create_bound_num++, true,
				m -> {
				m.Prop_1_event_create_bound(joinpoint, sock);
				if (m.ServerSocket_PerformancePreferencesMonitor_Prop_1_Category_match) {
					m.Prop_1_handler_match(joinpoint);
				}
			}, sock);
	}

	public static void ServerSocket_PerformancePreferences_create_unboundEvent(JoinPoint.StaticPart joinpoint, ServerSocket sock) {
		// Creation event for an unbound server socket.
		ServerSocket_PerformancePreferences.each(() -> ServerSocket_PerformancePreferencesMonitor.ServerSocket_PerformancePreferences_create_unbound_num++, true,
				m -> {
				m.Prop_1_event_create_unbound(joinpoint, sock);
				if (m.ServerSocket_PerformancePreferencesMonitor_Prop_1_Category_match) {
					m.Prop_1_handler_match(joinpoint);
				}
			}, sock);
	}

	public static void ServerSocket_PerformancePreferences_bindEvent(JoinPoint.StaticPart joinpoint, ServerSocket sock) {
		// Not a creation event; reaches only server sockets created while monitored.
		ServerSocket_PerformancePreferences.each(() -> ServerSocket_PerformancePreferencesMonitor.ServerSocket_PerformancePreferences_bind_num++, false,
				m -> {
				m.Prop_1_event_bind(joinpoint, sock);
				if (m.ServerSocket_PerformancePreferencesMonitor_Prop_1_Category_match) {
					m.Prop_1_handler_match(joinpoint);
				}
			}, sock);
	}

	public static void ServerSocket_PerformancePreferences_setEvent(JoinPoint.StaticPart joinpoint, ServerSocket sock) {
		// Not a creation event; the flag is read right after the transition.
		ServerSocket_PerformancePreferences.each(() -> ServerSocket_PerformancePreferencesMonitor.ServerSocket_PerformancePreferences_set_num++, false,
				m -> {
				m.Prop_1_event_set(joinpoint, sock);
				if (m.ServerSocket_PerformancePreferencesMonitor_Prop_1_Category_match) {
					m.Prop_1_handler_match(joinpoint);
				}
			}, sock);
	}

	/**
	 * Arity 0, one shared monitor; the port is not bound.
	 */
	private static final Spec<ServerSocket_PortMonitor, ?> ServerSocket_Port = new Spec<>(
			ServerSocket_PortMonitorAspect.ServerSocket_Port_MOPLock, 0, (tau, refs) -> new ServerSocket_PortMonitor(),
			m -> (ServerSocket_PortMonitor) m.clone(), null, null);

	public static void ServerSocket_Port_construct_portEvent(JoinPoint.StaticPart joinpoint, int port) {
		// Creation event: the first construction makes the shared monitor.
		ServerSocket_Port.each(() -> ServerSocket_PortMonitor.ServerSocket_Port_construct_port_num++, true,
				m -> m.event_construct_port(joinpoint, port));
	}

	/**
	 * One parameter, the server socket, through a _Set.
	 */
	private static final Spec<ServerSocket_ReuseAddressMonitor, ServerSocket_ReuseAddressMonitor_Set> ServerSocket_ReuseAddress = new Spec<>(
			ServerSocket_ReuseAddressMonitorAspect.ServerSocket_ReuseAddress_MOPLock, 1, (tau, refs) -> new ServerSocket_ReuseAddressMonitor(),
			m -> (ServerSocket_ReuseAddressMonitor) m.clone(), ServerSocket_ReuseAddressMonitor_Set::new, null);

	public static void ServerSocket_ReuseAddress_create_boundEvent(JoinPoint.StaticPart joinpoint, ServerSocket sock) {
		// Creation event for a bound server socket.
		ServerSocket_ReuseAddress.event(() -> ServerSocket_ReuseAddressMonitor.ServerSocket_ReuseAddress_create_bound_num++, true,
				set -> set.event_create_bound(joinpoint, sock), sock);
	}

	public static void ServerSocket_ReuseAddress_create_unboundEvent(JoinPoint.StaticPart joinpoint, ServerSocket sock) {
		ServerSocket_ReuseAddress.event(() -> ServerSocket_ReuseAddressMonitor.ServerSocket_ReuseAddress_create_unbound_num++, true,
				set -> set.event_create_unbound(joinpoint, sock), sock);
	}

	public static void ServerSocket_ReuseAddress_bindEvent(JoinPoint.StaticPart joinpoint, ServerSocket sock) {
		// Not a creation event; dropped without an earlier create.
		ServerSocket_ReuseAddress.event(() -> ServerSocket_ReuseAddressMonitor.ServerSocket_ReuseAddress_bind_num++, false,
				set -> set.event_bind(joinpoint, sock), sock);
	}

	public static void ServerSocket_ReuseAddress_setEvent(JoinPoint.StaticPart joinpoint, ServerSocket sock) {
		// Not a creation event.
		ServerSocket_ReuseAddress.event(() -> ServerSocket_ReuseAddressMonitor.ServerSocket_ReuseAddress_set_num++, false,
				set -> set.event_set(joinpoint, sock), sock);
	}

	/**
	 * One parameter, the server socket; set and enter may make the monitor, leave may not.
	 */
	private static final Spec<ServerSocket_SetTimeoutBeforeBlockingMonitor, ServerSocket_SetTimeoutBeforeBlockingMonitor_Set> ServerSocket_SetTimeoutBeforeBlocking = new Spec<>(
			ServerSocket_SetTimeoutBeforeBlockingMonitorAspect.ServerSocket_SetTimeoutBeforeBlocking_MOPLock, 1, (tau, refs) -> new ServerSocket_SetTimeoutBeforeBlockingMonitor(),
			m -> (ServerSocket_SetTimeoutBeforeBlockingMonitor) m.clone(), ServerSocket_SetTimeoutBeforeBlockingMonitor_Set::new, null);

	public static void ServerSocket_SetTimeoutBeforeBlocking_setEvent(JoinPoint.StaticPart joinpoint, ServerSocket sock, int timeout) {
		// Creation event; timeout goes to the set unbound.
		ServerSocket_SetTimeoutBeforeBlocking.event(() -> ServerSocket_SetTimeoutBeforeBlockingMonitor.ServerSocket_SetTimeoutBeforeBlocking_set_num++, true,
				set -> set.event_set(joinpoint, sock, timeout), sock);
	}

	public static void ServerSocket_SetTimeoutBeforeBlocking_enterEvent(JoinPoint.StaticPart joinpoint, ServerSocket sock) {
		// Also a creation event, so an enter with no earlier set still gets a monitor.
		ServerSocket_SetTimeoutBeforeBlocking.event(() -> ServerSocket_SetTimeoutBeforeBlockingMonitor.ServerSocket_SetTimeoutBeforeBlocking_enter_num++, true,
				set -> set.event_enter(joinpoint, sock), sock);
	}

	public static void ServerSocket_SetTimeoutBeforeBlocking_leaveEvent(JoinPoint.StaticPart joinpoint, ServerSocket sock) {
		// Not a creation event; a leave with no monitor for the socket reaches nothing.
		ServerSocket_SetTimeoutBeforeBlocking.event(() -> ServerSocket_SetTimeoutBeforeBlockingMonitor.ServerSocket_SetTimeoutBeforeBlocking_leave_num++, false,
				set -> set.event_leave(joinpoint, sock), sock);
	}

	/**
	 * Arity 0 with a _Set; timeout values of all calls reach one set.
	 */
	private static final Spec<ServerSocket_TimeoutMonitor, ServerSocket_TimeoutMonitor_Set> ServerSocket_Timeout = new Spec<>(
			ServerSocket_TimeoutMonitorAspect.ServerSocket_Timeout_MOPLock, 0, (tau, refs) -> new ServerSocket_TimeoutMonitor(),
			m -> (ServerSocket_TimeoutMonitor) m.clone(), ServerSocket_TimeoutMonitor_Set::new, null);

	public static void ServerSocket_Timeout_setEvent(JoinPoint.StaticPart joinpoint, int timeout) {
		// Creation event; the first call makes the monitor.
		ServerSocket_Timeout.event(() -> ServerSocket_TimeoutMonitor.ServerSocket_Timeout_set_num++, true,
				set -> set.event_set(joinpoint, timeout));
	}

	/**
	 * Positions: 0 the map, 1 a set view, 2 an iterator. Only getset creates, and it binds the
	 * map, so refs[0] is set whenever the creator runs. Holders are on, so stamps can refuse
	 * clones.
	 */
	private static final Spec<NavigableMap_UnsafeIteratorMonitor, NavigableMap_UnsafeIteratorMonitor_Set> NavigableMap_UnsafeIterator = new Spec<>(
			NavigableMap_UnsafeIteratorMonitorAspect.NavigableMap_UnsafeIterator_MOPLock, 3,
			(tau, refs) -> new NavigableMap_UnsafeIteratorMonitor(tau, refs[0]), m -> (NavigableMap_UnsafeIteratorMonitor) m.clone(),
			NavigableMap_UnsafeIteratorMonitor_Set::new, NavigableMap_UnsafeIteratorDisableHolder::new);

	public static void NavigableMap_UnsafeIterator_useiterEvent(JoinPoint.StaticPart joinpoint, Iterator i) {
		// Binds the iterator alone; where {null, null, i} has no monitor, its holder is stamped,
		// which later refuses cloning an older monitor into a binding containing i.
		NavigableMap_UnsafeIterator.event(() -> NavigableMap_UnsafeIteratorMonitor.NavigableMap_UnsafeIterator_useiter_num++, false,
				set -> set.event_useiter(joinpoint, i), UNBOUND, UNBOUND, i);
	}

	public static void NavigableMap_UnsafeIterator_modifySetEvent(JoinPoint.StaticPart joinpoint, Set s) {
		// Binds the set view alone; reaches monitors holding s, and stamps the node when s has
		// none of its own.
		NavigableMap_UnsafeIterator.event(() -> NavigableMap_UnsafeIteratorMonitor.NavigableMap_UnsafeIterator_modifySet_num++, false,
				set -> set.event_modifySet(joinpoint, s), UNBOUND, s, UNBOUND);
	}

	public static void NavigableMap_UnsafeIterator_modifyMapEvent(JoinPoint.StaticPart joinpoint, NavigableMap m) {
		// Binds the map alone, reaching all monitors of its views and iterators through node {m,
		// null, null}.
		NavigableMap_UnsafeIterator.event(() -> NavigableMap_UnsafeIteratorMonitor.NavigableMap_UnsafeIterator_modifyMap_num++, false,
				set -> set.event_modifyMap(joinpoint, m), m, UNBOUND, UNBOUND);
	}

	public static void NavigableMap_UnsafeIterator_getsetEvent(JoinPoint.StaticPart joinpoint, NavigableMap m, Set s) {
		// The creation event: makes the monitor at {m, s}, or clones a live one from a smaller
		// part of it.
		NavigableMap_UnsafeIterator.event(() -> NavigableMap_UnsafeIteratorMonitor.NavigableMap_UnsafeIterator_getset_num++, true,
				set -> set.event_getset(joinpoint, m, s), m, s, UNBOUND);
	}

	public static void NavigableMap_UnsafeIterator_getiterEvent(JoinPoint.StaticPart joinpoint, Set s, Iterator i) {
		// Binds s and i: a monitor at {m, s, null} is widened through node {null, s, null} into
		// {m, s, i}, cloned, unless i or a pair with i was stamped after that monitor's tau.
		NavigableMap_UnsafeIterator.event(() -> NavigableMap_UnsafeIteratorMonitor.NavigableMap_UnsafeIterator_getiter_num++, false,
				set -> set.event_getiter(joinpoint, s, i), UNBOUND, s, i);
	}

	/**
	 * Positions: 0 m1, 1 m2, 2 a collection view, 3 an iterator; the creator keeps refs[0] and
	 * refs[1], both bound by create, the only creation event.
	 */
	private static final Spec<NavigableMap_ModificationMonitor, NavigableMap_ModificationMonitor_Set> NavigableMap_Modification = new Spec<>(
			NavigableMap_ModificationMonitorAspect.NavigableMap_Modification_MOPLock, 4,
			(tau, refs) -> new NavigableMap_ModificationMonitor(tau, refs[0], refs[1]), m -> (NavigableMap_ModificationMonitor) m.clone(),
			NavigableMap_ModificationMonitor_Set::new, NavigableMap_ModificationDisableHolder::new);

	public static void NavigableMap_Modification_useiterEvent(JoinPoint.StaticPart joinpoint, Iterator i) {
		// Binds only the iterator, position 3; stamps its node when it has no monitor of its own.
		NavigableMap_Modification.event(() -> NavigableMap_ModificationMonitor.NavigableMap_Modification_useiter_num++, false,
				set -> set.event_useiter(joinpoint, i), UNBOUND, UNBOUND, UNBOUND, i);
	}

	public static void NavigableMap_Modification_modify3Event(JoinPoint.StaticPart joinpoint, Collection c) {
		// Binds only the collection view, position 2.
		NavigableMap_Modification.event(() -> NavigableMap_ModificationMonitor.NavigableMap_Modification_modify3_num++, false,
				set -> set.event_modify3(joinpoint, c), UNBOUND, UNBOUND, c, UNBOUND);
	}

	public static void NavigableMap_Modification_modify2Event(JoinPoint.StaticPart joinpoint, NavigableMap m2) {
		// Binds only m2, reaching every monitor made with it.
		NavigableMap_Modification.event(() -> NavigableMap_ModificationMonitor.NavigableMap_Modification_modify2_num++, false,
				set -> set.event_modify2(joinpoint, m2), UNBOUND, m2, UNBOUND, UNBOUND);
	}

	public static void NavigableMap_Modification_modify1Event(JoinPoint.StaticPart joinpoint, NavigableMap m1) {
		// Binds only m1.
		NavigableMap_Modification.event(() -> NavigableMap_ModificationMonitor.NavigableMap_Modification_modify1_num++, false,
				set -> set.event_modify1(joinpoint, m1), m1, UNBOUND, UNBOUND, UNBOUND);
	}

	public static void NavigableMap_Modification_createEvent(JoinPoint.StaticPart joinpoint, NavigableMap m1, NavigableMap m2) {
		// The creation event, binding m1 and m2; views and iterators join later by cloning.
		NavigableMap_Modification.event(() -> NavigableMap_ModificationMonitor.NavigableMap_Modification_create_num++, true,
				set -> set.event_create(joinpoint, m1, m2), m1, m2, UNBOUND, UNBOUND);
	}

	public static void NavigableMap_Modification_getset1Event(JoinPoint.StaticPart joinpoint, NavigableMap m1, Collection c) {
		// Binds m1 and c: a monitor at {m1, m2} is widened into {m1, m2, c} through node {m1},
		// cloned unless c was stamped after its tau.
		NavigableMap_Modification.event(() -> NavigableMap_ModificationMonitor.NavigableMap_Modification_getset1_num++, false,
				set -> set.event_getset1(joinpoint, m1, c), m1, UNBOUND, c, UNBOUND);
	}

	public static void NavigableMap_Modification_getset2Event(JoinPoint.StaticPart joinpoint, NavigableMap m2, Collection c) {
		// Same as getset1 but through m2 at position 1.
		NavigableMap_Modification.event(() -> NavigableMap_ModificationMonitor.NavigableMap_Modification_getset2_num++, false,
				set -> set.event_getset2(joinpoint, m2, c), UNBOUND, m2, c, UNBOUND);
	}

	public static void NavigableMap_Modification_getiterEvent(JoinPoint.StaticPart joinpoint, Collection c, Iterator i) {
		// Binds c and i, widening monitors that already hold c into bindings with i.
		NavigableMap_Modification.event(() -> NavigableMap_ModificationMonitor.NavigableMap_Modification_getiter_num++, false,
				set -> set.event_getiter(joinpoint, c, i), UNBOUND, UNBOUND, c, i);
	}

	/**
	 * Positions: 0 s1, 1 s2, 2 an iterator; the creator keeps refs[0] and refs[1]. Example:
	 * create(s1, s2) makes a monitor with tau 0; getiter1(s1, i) then finds it through node {s1},
	 * clones it into {s1, s2, i}, and stamps {s1, null, i}.
	 */
	private static final Spec<NavigableSet_ModificationMonitor, NavigableSet_ModificationMonitor_Set> NavigableSet_Modification = new Spec<>(
			NavigableSet_ModificationMonitorAspect.NavigableSet_Modification_MOPLock, 3,
			(tau, refs) -> new NavigableSet_ModificationMonitor(tau, refs[0], refs[1]), m -> (NavigableSet_ModificationMonitor) m.clone(),
			NavigableSet_ModificationMonitor_Set::new, NavigableSet_ModificationDisableHolder::new);

	public static void NavigableSet_Modification_useiterEvent(JoinPoint.StaticPart joinpoint, Iterator i) {
		// Binds the iterator alone, reaching only monitors already widened with it.
		NavigableSet_Modification.event(() -> NavigableSet_ModificationMonitor.NavigableSet_Modification_useiter_num++, false,
				set -> set.event_useiter(joinpoint, i), UNBOUND, UNBOUND, i);
	}

	public static void NavigableSet_Modification_modify2Event(JoinPoint.StaticPart joinpoint, NavigableSet s2) {
		// Binds s2 alone.
		NavigableSet_Modification.event(() -> NavigableSet_ModificationMonitor.NavigableSet_Modification_modify2_num++, false,
				set -> set.event_modify2(joinpoint, s2), UNBOUND, s2, UNBOUND);
	}

	public static void NavigableSet_Modification_modify1Event(JoinPoint.StaticPart joinpoint, NavigableSet s1) {
		// Binds s1 alone.
		NavigableSet_Modification.event(() -> NavigableSet_ModificationMonitor.NavigableSet_Modification_modify1_num++, false,
				set -> set.event_modify1(joinpoint, s1), s1, UNBOUND, UNBOUND);
	}

	public static void NavigableSet_Modification_createEvent(JoinPoint.StaticPart joinpoint, NavigableSet s1, NavigableSet s2) {
		// The only creation event, binding both sets.
		NavigableSet_Modification.event(() -> NavigableSet_ModificationMonitor.NavigableSet_Modification_create_num++, true,
				set -> set.event_create(joinpoint, s1, s2), s1, s2, UNBOUND);
	}

	public static void NavigableSet_Modification_getiter1Event(JoinPoint.StaticPart joinpoint, NavigableSet s1, Iterator i) {
		// Binds s1 and i; widening through node {s1} as in the example above.
		NavigableSet_Modification.event(() -> NavigableSet_ModificationMonitor.NavigableSet_Modification_getiter1_num++, false,
				set -> set.event_getiter1(joinpoint, s1, i), s1, UNBOUND, i);
	}

	public static void NavigableSet_Modification_getiter2Event(JoinPoint.StaticPart joinpoint, NavigableSet s2, Iterator i) {
		// Binds s2 and i; widening through node {null, s2, null}.
		NavigableSet_Modification.event(() -> NavigableSet_ModificationMonitor.NavigableSet_Modification_getiter2_num++, false,
				set -> set.event_getiter2(joinpoint, s2, i), UNBOUND, s2, i);
	}

	/**
	 * Positions: 0 the synchronized map, 1 a collection view, 2 an iterator; the creator keeps tau
	 * and refs[0], but with holders null no stamps are kept and no clone is refused.
	 */
	private static final Spec<Collections_SynchronizedMapMonitor, ?> Collections_SynchronizedMap = new Spec<>(
			Collections_SynchronizedMapMonitorAspect.Collections_SynchronizedMap_MOPLock, 3,
			(tau, refs) -> new Collections_SynchronizedMapMonitor(tau, refs[0]), m -> (Collections_SynchronizedMapMonitor) m.clone(),
			null, null);

	public static void Collections_SynchronizedMap_syncEvent(JoinPoint.StaticPart joinpoint, Map syncMap) {
		// The only creation event; the handler runs only when the event method returns true and
		// the match flag is set.
		Collections_SynchronizedMap.each(() -> Collections_SynchronizedMapMonitor.Collections_SynchronizedMap_sync_num++, true, m -> {
			if (m.Prop_1_event_sync(joinpoint, syncMap) && m.Collections_SynchronizedMapMonitor_Prop_1_Category_match)
				m.Prop_1_handler_match(joinpoint);
		}, syncMap, UNBOUND, UNBOUND);
	}

	public static void Collections_SynchronizedMap_createSetEvent(JoinPoint.StaticPart joinpoint, Map syncMap, Collection col) {
		// Binds map and view: a monitor at {syncMap} is cloned into {syncMap, col} through node
		// {syncMap}, then given the event.
		Collections_SynchronizedMap.each(() -> Collections_SynchronizedMapMonitor.Collections_SynchronizedMap_createSet_num++, false, m -> {
			if (m.Prop_1_event_createSet(joinpoint, syncMap, col) && m.Collections_SynchronizedMapMonitor_Prop_1_Category_match)
				m.Prop_1_handler_match(joinpoint);
		}, syncMap, col, UNBOUND);
	}

	public static void Collections_SynchronizedMap_syncCreateIterEvent(JoinPoint.StaticPart joinpoint, Collection col, Iterator iter) {
		// Binds view and iterator, widening monitors at {syncMap, col} into the full binding.
		Collections_SynchronizedMap.each(() -> Collections_SynchronizedMapMonitor.Collections_SynchronizedMap_syncCreateIter_num++, false, m -> {
			if (m.Prop_1_event_syncCreateIter(joinpoint, col, iter) && m.Collections_SynchronizedMapMonitor_Prop_1_Category_match)
				m.Prop_1_handler_match(joinpoint);
		}, UNBOUND, col, iter);
	}

	public static void Collections_SynchronizedMap_asyncCreateIterEvent(JoinPoint.StaticPart joinpoint, Collection col, Iterator iter) {
		// Same binding as syncCreateIter; the two differ only in the monitor method called.
		Collections_SynchronizedMap.each(() -> Collections_SynchronizedMapMonitor.Collections_SynchronizedMap_asyncCreateIter_num++, false, m -> {
			if (m.Prop_1_event_asyncCreateIter(joinpoint, col, iter) && m.Collections_SynchronizedMapMonitor_Prop_1_Category_match)
				m.Prop_1_handler_match(joinpoint);
		}, UNBOUND, col, iter);
	}

	public static void Collections_SynchronizedMap_accessIterEvent(JoinPoint.StaticPart joinpoint, Iterator iter) {
		// Binds the iterator alone, reaching monitors already widened with it.
		Collections_SynchronizedMap.each(() -> Collections_SynchronizedMapMonitor.Collections_SynchronizedMap_accessIter_num++, false, m -> {
			if (m.Prop_1_event_accessIter(joinpoint, iter) && m.Collections_SynchronizedMapMonitor_Prop_1_Category_match)
				m.Prop_1_handler_match(joinpoint);
		}, UNBOUND, UNBOUND, iter);
	}

	/**
	 * Positions 0 the collection, 1 an iterator; no tau, no _Set.
	 */
	private static final Spec<Collections_SynchronizedCollectionMonitor, ?> Collections_SynchronizedCollection = new Spec<>(
			Collections_SynchronizedCollectionMonitorAspect.Collections_SynchronizedCollection_MOPLock, 2,
			(tau, refs) -> new Collections_SynchronizedCollectionMonitor(), m -> (Collections_SynchronizedCollectionMonitor) m.clone(),
			null, null);

	public static void Collections_SynchronizedCollection_syncEvent(JoinPoint.StaticPart joinpoint, Collection col) {
		// Only creation event; the handler needs both a true event result and the match flag.
		Collections_SynchronizedCollection.each(() -> Collections_SynchronizedCollectionMonitor.Collections_SynchronizedCollection_sync_num++, true, m -> {
			if (m.Prop_1_event_sync(joinpoint, col) && m.Collections_SynchronizedCollectionMonitor_Prop_1_Category_match)
				m.Prop_1_handler_match(joinpoint);
		}, col, UNBOUND);
	}

	public static void Collections_SynchronizedCollection_syncCreateIterEvent(JoinPoint.StaticPart joinpoint, Collection col, Iterator iter) {
		// Binds both: a monitor at {col} is cloned into {col, iter} through node {col}.
		Collections_SynchronizedCollection.each(() -> Collections_SynchronizedCollectionMonitor.Collections_SynchronizedCollection_syncCreateIter_num++, false, m -> {
			if (m.Prop_1_event_syncCreateIter(joinpoint, col, iter) && m.Collections_SynchronizedCollectionMonitor_Prop_1_Category_match)
				m.Prop_1_handler_match(joinpoint);
		}, col, iter);
	}

	public static void Collections_SynchronizedCollection_asyncCreateIterEvent(JoinPoint.StaticPart joinpoint, Collection col, Iterator iter) {
		// Same binding as syncCreateIter.
		Collections_SynchronizedCollection.each(() -> Collections_SynchronizedCollectionMonitor.Collections_SynchronizedCollection_asyncCreateIter_num++, false, m -> {
			if (m.Prop_1_event_asyncCreateIter(joinpoint, col, iter) && m.Collections_SynchronizedCollectionMonitor_Prop_1_Category_match)
				m.Prop_1_handler_match(joinpoint);
		}, col, iter);
	}

	public static void Collections_SynchronizedCollection_accessIterEvent(JoinPoint.StaticPart joinpoint, Iterator iter) {
		// Binds the iterator alone.
		Collections_SynchronizedCollection.each(() -> Collections_SynchronizedCollectionMonitor.Collections_SynchronizedCollection_accessIter_num++, false, m -> {
			if (m.Prop_1_event_accessIter(joinpoint, iter) && m.Collections_SynchronizedCollectionMonitor_Prop_1_Category_match)
				m.Prop_1_handler_match(joinpoint);
		}, UNBOUND, iter);
	}

	/**
	 * Positions 0 the deque, 1 its iterator, delivered through a _Set.
	 */
	private static final Spec<ArrayDeque_UnsafeIteratorMonitor, ArrayDeque_UnsafeIteratorMonitor_Set> ArrayDeque_UnsafeIterator = new Spec<>(
			ArrayDeque_UnsafeIteratorMonitorAspect.ArrayDeque_UnsafeIterator_MOPLock, 2, (tau, refs) -> new ArrayDeque_UnsafeIteratorMonitor(),
			m -> (ArrayDeque_UnsafeIteratorMonitor) m.clone(), ArrayDeque_UnsafeIteratorMonitor_Set::new, null);

	public static void ArrayDeque_UnsafeIterator_modifyEvent(JoinPoint.StaticPart joinpoint, ArrayDeque q) {
		// Binds the deque only, reaching the sets of all its iterators.
		ArrayDeque_UnsafeIterator.event(() -> ArrayDeque_UnsafeIteratorMonitor.ArrayDeque_UnsafeIterator_modify_num++, false,
				set -> set.event_modify(joinpoint, q), q, UNBOUND);
	}

	public static void ArrayDeque_UnsafeIterator_useiterEvent(JoinPoint.StaticPart joinpoint, Iterator i) {
		// Binds the iterator only; iterators without a create are dropped.
		ArrayDeque_UnsafeIterator.event(() -> ArrayDeque_UnsafeIteratorMonitor.ArrayDeque_UnsafeIterator_useiter_num++, false,
				set -> set.event_useiter(joinpoint, i), UNBOUND, i);
	}

	public static void ArrayDeque_UnsafeIterator_createEvent(JoinPoint.StaticPart joinpoint, ArrayDeque q, Iterator i) {
		// The creation event: one monitor per deque and iterator pair.
		ArrayDeque_UnsafeIterator.event(() -> ArrayDeque_UnsafeIteratorMonitor.ArrayDeque_UnsafeIterator_create_num++, true,
				set -> set.event_create(joinpoint, q, i), q, i);
	}

	/**
	 * Positions 0 the list, 1 a list iterator; handled monitor by monitor.
	 */
	private static final Spec<List_UnsafeListIteratorMonitor, ?> List_UnsafeListIterator = new Spec<>(
			List_UnsafeListIteratorMonitorAspect.List_UnsafeListIterator_MOPLock, 2, (tau, refs) -> new List_UnsafeListIteratorMonitor(),
			m -> (List_UnsafeListIteratorMonitor) m.clone(), null, null);

	public static void List_UnsafeListIterator_useiterEvent(JoinPoint.StaticPart joinpoint, ListIterator i) {
		// Binds the iterator only; the match flag is read right after the transition.
		List_UnsafeListIterator.each(() -> List_UnsafeListIteratorMonitor.List_UnsafeListIterator_useiter_num++, false, m -> {
			m.Prop_1_event_useiter(joinpoint, i);
			if (m.List_UnsafeListIteratorMonitor_Prop_1_Category_match) {
				m.Prop_1_handler_match(joinpoint);
			}
		}, UNBOUND, i);
	}

	public static void List_UnsafeListIterator_modifyEvent(JoinPoint.StaticPart joinpoint, List l) {
		// Binds the list only, reaching the monitors of all its iterators.
		List_UnsafeListIterator.each(() -> List_UnsafeListIteratorMonitor.List_UnsafeListIterator_modify_num++, false, m -> {
			m.Prop_1_event_modify(joinpoint, l);
			if (m.List_UnsafeListIteratorMonitor_Prop_1_Category_match) {
				m.Prop_1_handler_match(joinpoint);
			}
		}, l, UNBOUND);
	}

	public static void List_UnsafeListIterator_createEvent(JoinPoint.StaticPart joinpoint, List l, ListIterator i) {
		// The only creation event here, binding list and iterator.
		List_UnsafeListIterator.each(() -> List_UnsafeListIteratorMonitor.List_UnsafeListIterator_create_num++, true, m -> {
			m.Prop_1_event_create(joinpoint, l, i);
			if (m.List_UnsafeListIteratorMonitor_Prop_1_Category_match) {
				m.Prop_1_handler_match(joinpoint);
			}
		}, l, i);
	}

	/**
	 * One parameter, the iterator; all three events create, so any of them may start monitoring.
	 */
	private static final Spec<Iterator_HasNextMonitor, Iterator_HasNextMonitor_Set> Iterator_HasNext = new Spec<>(
			Iterator_HasNextMonitorAspect.Iterator_HasNext_MOPLock, 1, (tau, refs) -> new Iterator_HasNextMonitor(),
			m -> (Iterator_HasNextMonitor) m.clone(), Iterator_HasNextMonitor_Set::new, null);

	public static void Iterator_HasNext_nextEvent(JoinPoint.StaticPart joinpoint, Iterator i) {
		// Creation event; the set of node {i} receives it.
		Iterator_HasNext.event(() -> Iterator_HasNextMonitor.Iterator_HasNext_next_num++, true,
				set -> set.event_next(joinpoint, i), i);
	}

	public static void Iterator_HasNext_hasnexttrueEvent(JoinPoint.StaticPart joinpoint, Iterator i, boolean b) {
		// b is passed to the set, which sees the result of the hasNext call; it is not bound.
		Iterator_HasNext.event(() -> Iterator_HasNextMonitor.Iterator_HasNext_hasnexttrue_num++, true,
				set -> set.event_hasnexttrue(joinpoint, i, b), i);
	}

	public static void Iterator_HasNext_hasnextfalseEvent(JoinPoint.StaticPart joinpoint, Iterator i, boolean b) {
		// Creation event as well; b is passed unbound.
		Iterator_HasNext.event(() -> Iterator_HasNextMonitor.Iterator_HasNext_hasnextfalse_num++, true,
				set -> set.event_hasnextfalse(joinpoint, i, b), i);
	}

	/**
	 * One parameter, the iterator; both events create, handled monitor by monitor.
	 */
	private static final Spec<Iterator_RemoveOnceMonitor, ?> Iterator_RemoveOnce = new Spec<>(
			Iterator_RemoveOnceMonitorAspect.Iterator_RemoveOnce_MOPLock, 1, (tau, refs) -> new Iterator_RemoveOnceMonitor(),
			m -> (Iterator_RemoveOnceMonitor) m.clone(), null, null);

	public static void Iterator_RemoveOnce_nextEvent(JoinPoint.StaticPart joinpoint, Iterator i) {
		// The fail flag is read right after the transition.
		Iterator_RemoveOnce.each(() -> Iterator_RemoveOnceMonitor.Iterator_RemoveOnce_next_num++, true, m -> {
			m.Prop_1_event_next(joinpoint, i);
			if (m.Iterator_RemoveOnceMonitor_Prop_1_Category_fail) {
				m.Prop_1_handler_fail(joinpoint);
			}
		}, i);
	}

	public static void Iterator_RemoveOnce_removeEvent(JoinPoint.StaticPart joinpoint, Iterator i) {
		// Also a creation event, so a remove with no earlier next still gets a monitor.
		Iterator_RemoveOnce.each(() -> Iterator_RemoveOnceMonitor.Iterator_RemoveOnce_remove_num++, true, m -> {
			m.Prop_1_event_remove(joinpoint, i);
			if (m.Iterator_RemoveOnceMonitor_Prop_1_Category_fail) {
				m.Prop_1_handler_fail(joinpoint);
			}
		}, i);
	}

	/**
	 * One parameter, the list iterator, with ListIterator_RemoveOnceMonitor. Example: previous
	 * makes a monitor in state 0 and moves it to 1, remove takes it to 0, a second remove reaches
	 * 2, sets the fail flag, and the handler logs at CRITICAL.
	 */
	private static final Spec<ListIterator_RemoveOnceMonitor, ?> ListIterator_RemoveOnce = new Spec<>(
			ListIterator_RemoveOnceMonitorAspect.ListIterator_RemoveOnce_MOPLock, 1, (tau, refs) -> new ListIterator_RemoveOnceMonitor(),
			m -> (ListIterator_RemoveOnceMonitor) m.clone(), null, null);

	public static void ListIterator_RemoveOnce_previousEvent(JoinPoint.StaticPart joinpoint, ListIterator i) {
		// Creation event: previous moves 0 or 1 to 1.
		ListIterator_RemoveOnce.each(() -> ListIterator_RemoveOnceMonitor.ListIterator_RemoveOnce_previous_num++, true, m -> {
			m.Prop_1_event_previous(joinpoint, i);
			if (m.ListIterator_RemoveOnceMonitor_Prop_1_Category_fail) {
				m.Prop_1_handler_fail(joinpoint);
			}
		}, i);
	}

	public static void ListIterator_RemoveOnce_nextEvent(JoinPoint.StaticPart joinpoint, ListIterator i) {
		// Creation event: next moves 0 or 1 to 1, same as previous.
		ListIterator_RemoveOnce.each(() -> ListIterator_RemoveOnceMonitor.ListIterator_RemoveOnce_next_num++, true, m -> {
			m.Prop_1_event_next(joinpoint, i);
			if (m.ListIterator_RemoveOnceMonitor_Prop_1_Category_fail) {
				m.Prop_1_handler_fail(joinpoint);
			}
		}, i);
	}

	public static void ListIterator_RemoveOnce_removeEvent(JoinPoint.StaticPart joinpoint, ListIterator i) {
		// Also a creation event; a first remove on a fresh iterator goes from 0 to 2 and fails at
		// once.
		ListIterator_RemoveOnce.each(() -> ListIterator_RemoveOnceMonitor.ListIterator_RemoveOnce_remove_num++, true, m -> {
			m.Prop_1_event_remove(joinpoint, i);
			if (m.ListIterator_RemoveOnceMonitor_Prop_1_Category_fail) {
				m.Prop_1_handler_fail(joinpoint);
			}
		}, i);
	}

	/**
	 * One parameter, the list iterator; only create makes monitors, the other events feed existing
	 * ones.
	 */
	private static final Spec<ListIterator_SetMonitor, ?> ListIterator_Set = new Spec<>(
			ListIterator_SetMonitorAspect.ListIterator_Set_MOPLock, 1, (tau, refs) -> new ListIterator_SetMonitor(),
			m -> (ListIterator_SetMonitor) m.clone(), null, null);

	public static void ListIterator_Set_setEvent(JoinPoint.StaticPart joinpoint, ListIterator i) {
		// Not a creation event; iterators never seen by create are dropped.
		ListIterator_Set.each(() -> ListIterator_SetMonitor.ListIterator_Set_set_num++, false, m -> {
			m.Prop_1_event_set(joinpoint, i);
			if (m.ListIterator_SetMonitor_Prop_1_Category_fail) {
				m.Prop_1_handler_fail(joinpoint);
			}
		}, i);
	}

	public static void ListIterator_Set_previousEvent(JoinPoint.StaticPart joinpoint, ListIterator i) {
		// Not a creation event.
		ListIterator_Set.each(() -> ListIterator_SetMonitor.ListIterator_Set_previous_num++, false, m -> {
			m.Prop_1_event_previous(joinpoint, i);
			if (m.ListIterator_SetMonitor_Prop_1_Category_fail) {
				m.Prop_1_handler_fail(joinpoint);
			}
		}, i);
	}

	public static void ListIterator_Set_nextEvent(JoinPoint.StaticPart joinpoint, ListIterator i) {
		// Not a creation event.
		ListIterator_Set.each(() -> ListIterator_SetMonitor.ListIterator_Set_next_num++, false, m -> {
			m.Prop_1_event_next(joinpoint, i);
			if (m.ListIterator_SetMonitor_Prop_1_Category_fail) {
				m.Prop_1_handler_fail(joinpoint);
			}
		}, i);
	}

	public static void ListIterator_Set_addEvent(JoinPoint.StaticPart joinpoint, ListIterator i) {
		// Not a creation event.
		ListIterator_Set.each(() -> ListIterator_SetMonitor.ListIterator_Set_add_num++, false, m -> {
			m.Prop_1_event_add(joinpoint, i);
			if (m.ListIterator_SetMonitor_Prop_1_Category_fail) {
				m.Prop_1_handler_fail(joinpoint);
			}
		}, i);
	}

	public static void ListIterator_Set_removeEvent(JoinPoint.StaticPart joinpoint, ListIterator i) {
		// Not a creation event.
		ListIterator_Set.each(() -> ListIterator_SetMonitor.ListIterator_Set_remove_num++, false, m -> {
			m.Prop_1_event_remove(joinpoint, i);
			if (m.ListIterator_SetMonitor_Prop_1_Category_fail) {
				m.Prop_1_handler_fail(joinpoint);
			}
		}, i);
	}

	public static void ListIterator_Set_createEvent(JoinPoint.StaticPart joinpoint, ListIterator i) {
		// The creation event that starts monitoring of an iterator.
		ListIterator_Set.each(() -> ListIterator_SetMonitor.ListIterator_Set_create_num++, true, m -> {
			m.Prop_1_event_create(joinpoint, i);
			if (m.ListIterator_SetMonitor_Prop_1_Category_fail) {
				m.Prop_1_handler_fail(joinpoint);
			}
		}, i);
	}

	/**
	 * One parameter, the list iterator, with ListIterator_hasNextPreviousMonitor. Example:
	 * hasPrevious true moves 0 to 2, previous moves 2 back to 0, then next moves 0 to 4, sets the
	 * fail flag, and the handler logs a WARNING.
	 */
	private static final Spec<ListIterator_hasNextPreviousMonitor, ?> ListIterator_hasNextPrevious = new Spec<>(
			ListIterator_hasNextPreviousMonitorAspect.ListIterator_hasNextPrevious_MOPLock, 1, (tau, refs) -> new ListIterator_hasNextPreviousMonitor(),
			m -> (ListIterator_hasNextPreviousMonitor) m.clone(), null, null);

	public static void ListIterator_hasNextPrevious_previousEvent(JoinPoint.StaticPart joinpoint, ListIterator i) {
		// Creation event; previous moves 2 or 3 to 0 and fails from 0 or 1.
		ListIterator_hasNextPrevious.each(() -> ListIterator_hasNextPreviousMonitor.ListIterator_hasNextPrevious_previous_num++, true, m -> {
			m.Prop_1_event_previous(joinpoint, i);
			if (m.ListIterator_hasNextPreviousMonitor_Prop_1_Category_fail) {
				m.Prop_1_handler_fail(joinpoint);
			}
		}, i);
	}

	public static void ListIterator_hasNextPrevious_nextEvent(JoinPoint.StaticPart joinpoint, ListIterator i) {
		// Creation event; next moves 1 or 3 to 0 and fails from 0 or 2.
		ListIterator_hasNextPrevious.each(() -> ListIterator_hasNextPreviousMonitor.ListIterator_hasNextPrevious_next_num++, true, m -> {
			m.Prop_1_event_next(joinpoint, i);
			if (m.ListIterator_hasNextPreviousMonitor_Prop_1_Category_fail) {
				m.Prop_1_handler_fail(joinpoint);
			}
		}, i);
	}

	public static void ListIterator_hasNextPrevious_hasnexttrueEvent(JoinPoint.StaticPart joinpoint, ListIterator i, boolean b) {
		ListIterator_hasNextPrevious.each(() -> ListIterator_hasNextPreviousMonitor.ListIterator_hasNextPrevious_hasnexttrue_num++, true, m -> {
			// The event method returns early when b is false and leaves state and flag as they
			// were; its result is not checked here.
			m.Prop_1_event_hasnexttrue(joinpoint, i, b);
			if (m.ListIterator_hasNextPreviousMonitor_Prop_1_Category_fail) {
				m.Prop_1_handler_fail(joinpoint);
			}
		}, i);
	}

	public static void ListIterator_hasNextPrevious_hasnextfalseEvent(JoinPoint.StaticPart joinpoint, ListIterator i, boolean b) {
		ListIterator_hasNextPrevious.each(() -> ListIterator_hasNextPreviousMonitor.ListIterator_hasNextPrevious_hasnextfalse_num++, true, m -> {
			// Mirror of hasnexttrue: the method acts only when b is false.
			m.Prop_1_event_hasnextfalse(joinpoint, i, b);
			if (m.ListIterator_hasNextPreviousMonitor_Prop_1_Category_fail) {
				m.Prop_1_handler_fail(joinpoint);
			}
		}, i);
	}

	public static void ListIterator_hasNextPrevious_hasprevioustrueEvent(JoinPoint.StaticPart joinpoint, ListIterator i, boolean b) {
		ListIterator_hasNextPrevious.each(() -> ListIterator_hasNextPreviousMonitor.ListIterator_hasNextPrevious_hasprevioustrue_num++, true, m -> {
			// Acts only when b is true, moving 0 to 2 or 1 to 3.
			m.Prop_1_event_hasprevioustrue(joinpoint, i, b);
			if (m.ListIterator_hasNextPreviousMonitor_Prop_1_Category_fail) {
				m.Prop_1_handler_fail(joinpoint);
			}
		}, i);
	}

	public static void ListIterator_hasNextPrevious_haspreviousfalseEvent(JoinPoint.StaticPart joinpoint, ListIterator i, boolean b) {
		ListIterator_hasNextPrevious.each(() -> ListIterator_hasNextPreviousMonitor.ListIterator_hasNextPrevious_haspreviousfalse_num++, true, m -> {
			// Acts only when b is false, moving 2 to 0 or 3 to 1.
			m.Prop_1_event_haspreviousfalse(joinpoint, i, b);
			if (m.ListIterator_hasNextPreviousMonitor_Prop_1_Category_fail) {
				m.Prop_1_handler_fail(joinpoint);
			}
		}, i);
	}

	/**
	 * One parameter, the tokenizer; all events create; the category here is named violation.
	 */
	private static final Spec<StringTokenizer_HasMoreElementsMonitor, ?> StringTokenizer_HasMoreElements = new Spec<>(
			StringTokenizer_HasMoreElementsMonitorAspect.StringTokenizer_HasMoreElements_MOPLock, 1, (tau, refs) -> new StringTokenizer_HasMoreElementsMonitor(),
			m -> (StringTokenizer_HasMoreElementsMonitor) m.clone(), null, null);

	public static void StringTokenizer_HasMoreElements_nextEvent(JoinPoint.StaticPart joinpoint, StringTokenizer i) {
		// Creation event; the violation handler runs when the flag is set.
		StringTokenizer_HasMoreElements.each(() -> StringTokenizer_HasMoreElementsMonitor.StringTokenizer_HasMoreElements_next_num++, true, m -> {
			m.Prop_1_event_next(joinpoint, i);
			if (m.StringTokenizer_HasMoreElementsMonitor_Prop_1_Category_violation) {
				m.Prop_1_handler_violation(joinpoint);
			}
		}, i);
	}

	public static void StringTokenizer_HasMoreElements_hasnexttrueEvent(JoinPoint.StaticPart joinpoint, StringTokenizer i, boolean b) {
		StringTokenizer_HasMoreElements.each(() -> StringTokenizer_HasMoreElementsMonitor.StringTokenizer_HasMoreElements_hasnexttrue_num++, true, m -> {
			// b is passed to the monitor, not bound.
			m.Prop_1_event_hasnexttrue(joinpoint, i, b);
			if (m.StringTokenizer_HasMoreElementsMonitor_Prop_1_Category_violation) {
				m.Prop_1_handler_violation(joinpoint);
			}
		}, i);
	}

	public static void StringTokenizer_HasMoreElements_hasnextfalseEvent(JoinPoint.StaticPart joinpoint, StringTokenizer i, boolean b) {
		StringTokenizer_HasMoreElements.each(() -> StringTokenizer_HasMoreElementsMonitor.StringTokenizer_HasMoreElements_hasnextfalse_num++, true, m -> {
			// Creation event; b is passed unbound.
			m.Prop_1_event_hasnextfalse(joinpoint, i, b);
			if (m.StringTokenizer_HasMoreElementsMonitor_Prop_1_Category_violation) {
				m.Prop_1_handler_violation(joinpoint);
			}
		}, i);
	}

	/**
	 * One parameter, the iterator; the loader is passed to the set but not bound.
	 */
	private static final Spec<ServiceLoaderIterator_RemoveMonitor, ServiceLoaderIterator_RemoveMonitor_Set> ServiceLoaderIterator_Remove = new Spec<>(
			ServiceLoaderIterator_RemoveMonitorAspect.ServiceLoaderIterator_Remove_MOPLock, 1, (tau, refs) -> new ServiceLoaderIterator_RemoveMonitor(),
			m -> (ServiceLoaderIterator_RemoveMonitor) m.clone(), ServiceLoaderIterator_RemoveMonitor_Set::new, null);

	public static void ServiceLoaderIterator_Remove_removeEvent(JoinPoint.StaticPart joinpoint, Iterator i) {
		// Not a creation event; iterators without a create are dropped.
		ServiceLoaderIterator_Remove.event(() -> ServiceLoaderIterator_RemoveMonitor.ServiceLoaderIterator_Remove_remove_num++, false,
				set -> set.event_remove(joinpoint, i), i);
	}

	public static void ServiceLoaderIterator_Remove_createEvent(JoinPoint.StaticPart joinpoint, ServiceLoader s, Iterator i) {
		// Binds only i, so loaders sharing an iterator share its monitor.
		ServiceLoaderIterator_Remove.event(() -> ServiceLoaderIterator_RemoveMonitor.ServiceLoaderIterator_Remove_create_num++, true,
				set -> set.event_create(joinpoint, s, i), i);
	}

	/**
	 * One parameter, the service loader; the thread is passed along but not bound.
	 */
	private static final Spec<ServiceLoader_MultipleConcurrentThreadsMonitor, ServiceLoader_MultipleConcurrentThreadsMonitor_Set> ServiceLoader_MultipleConcurrentThreads = new Spec<>(
			ServiceLoader_MultipleConcurrentThreadsMonitorAspect.ServiceLoader_MultipleConcurrentThreads_MOPLock, 1,
			(tau, refs) -> new ServiceLoader_MultipleConcurrentThreadsMonitor(), m -> (ServiceLoader_MultipleConcurrentThreadsMonitor) m.clone(),
			ServiceLoader_MultipleConcurrentThreadsMonitor_Set::new, null);

	public static void ServiceLoader_MultipleConcurrentThreads_baduseEvent(JoinPoint.StaticPart joinpoint, ServiceLoader s, Thread thread) {
		// Not a creation event; loaders never created while monitored are dropped.
		ServiceLoader_MultipleConcurrentThreads.event(() -> ServiceLoader_MultipleConcurrentThreadsMonitor.ServiceLoader_MultipleConcurrentThreads_baduse_num++, false,
				set -> set.event_baduse(joinpoint, s, thread), s);
	}

	public static void ServiceLoader_MultipleConcurrentThreads_gooduseEvent(JoinPoint.StaticPart joinpoint, ServiceLoader s, Thread thread) {
		// Not a creation event.
		ServiceLoader_MultipleConcurrentThreads.event(() -> ServiceLoader_MultipleConcurrentThreadsMonitor.ServiceLoader_MultipleConcurrentThreads_gooduse_num++, false,
				set -> set.event_gooduse(joinpoint, s, thread), s);
	}

	public static void ServiceLoader_MultipleConcurrentThreads_createEvent(JoinPoint.StaticPart joinpoint, Thread thread, ServiceLoader s) {
		// Arguments are thread then loader, but only the loader is bound.
		ServiceLoader_MultipleConcurrentThreads.event(() -> ServiceLoader_MultipleConcurrentThreadsMonitor.ServiceLoader_MultipleConcurrentThreads_create_num++, true,
				set -> set.event_create(joinpoint, thread, s), s);
	}

	/**
	 * Arity 0 with a _Set: one monitor, reached through the empty binding.
	 */
	private static final Spec<Byte_BadParsingArgsMonitor, Byte_BadParsingArgsMonitor_Set> Byte_BadParsingArgs = new Spec<>(
			Byte_BadParsingArgsMonitorAspect.Byte_BadParsingArgs_MOPLock, 0, (tau, refs) -> new Byte_BadParsingArgsMonitor(),
			m -> (Byte_BadParsingArgsMonitor) m.clone(), Byte_BadParsingArgsMonitor_Set::new, null);

	public static void Byte_BadParsingArgs_bad_argEvent(JoinPoint.StaticPart joinpoint, String s, int radix) {
		// Neither s nor radix is bound, so a null s still reaches the set.
		Byte_BadParsingArgs.event(() -> Byte_BadParsingArgsMonitor.Byte_BadParsingArgs_bad_arg_num++, true,
				set -> set.event_bad_arg(joinpoint, s, radix));
	}

	public static void Byte_BadParsingArgs_bad_arg2Event(JoinPoint.StaticPart joinpoint, String s) {
		// Same single monitor as bad_arg.
		Byte_BadParsingArgs.event(() -> Byte_BadParsingArgsMonitor.Byte_BadParsingArgs_bad_arg2_num++, true,
				set -> set.event_bad_arg2(joinpoint, s));
	}

	/**
	 * Arity 0, one monitor in the empty binding's set.
	 */
	private static final Spec<Short_BadParsingArgsMonitor, Short_BadParsingArgsMonitor_Set> Short_BadParsingArgs = new Spec<>(
			Short_BadParsingArgsMonitorAspect.Short_BadParsingArgs_MOPLock, 0, (tau, refs) -> new Short_BadParsingArgsMonitor(),
			m -> (Short_BadParsingArgsMonitor) m.clone(), Short_BadParsingArgsMonitor_Set::new, null);

	public static void Short_BadParsingArgs_bad_argEvent(JoinPoint.StaticPart joinpoint, String s, int radix) {
		// s and radix pass unbound.
		Short_BadParsingArgs.event(() -> Short_BadParsingArgsMonitor.Short_BadParsingArgs_bad_arg_num++, true,
				set -> set.event_bad_arg(joinpoint, s, radix));
	}

	public static void Short_BadParsingArgs_bad_arg2Event(JoinPoint.StaticPart joinpoint, String s) {
		Short_BadParsingArgs.event(() -> Short_BadParsingArgsMonitor.Short_BadParsingArgs_bad_arg2_num++, true,
				set -> set.event_bad_arg2(joinpoint, s));
	}

	/**
	 * Arity 0; the Short and the string are passed unbound, nulls included.
	 */
	private static final Spec<Short_BadDecodeArgMonitor, Short_BadDecodeArgMonitor_Set> Short_BadDecodeArg = new Spec<>(
			Short_BadDecodeArgMonitorAspect.Short_BadDecodeArg_MOPLock, 0, (tau, refs) -> new Short_BadDecodeArgMonitor(),
			m -> (Short_BadDecodeArgMonitor) m.clone(), Short_BadDecodeArgMonitor_Set::new, null);

	public static void Short_BadDecodeArg_decodeEvent(JoinPoint.StaticPart joinpoint, Short s, String nm) {
		Short_BadDecodeArg.event(() -> Short_BadDecodeArgMonitor.Short_BadDecodeArg_decode_num++, true,
				set -> set.event_decode(joinpoint, s, nm));
	}

	/**
	 * Arity 0, like Short_BadDecodeArg.
	 */
	private static final Spec<Integer_BadDecodeArgMonitor, Integer_BadDecodeArgMonitor_Set> Integer_BadDecodeArg = new Spec<>(
			Integer_BadDecodeArgMonitorAspect.Integer_BadDecodeArg_MOPLock, 0, (tau, refs) -> new Integer_BadDecodeArgMonitor(),
			m -> (Integer_BadDecodeArgMonitor) m.clone(), Integer_BadDecodeArgMonitor_Set::new, null);

	public static void Integer_BadDecodeArg_decodeEvent(JoinPoint.StaticPart joinpoint, Integer i, String nm) {
		Integer_BadDecodeArg.event(() -> Integer_BadDecodeArgMonitor.Integer_BadDecodeArg_decode_num++, true,
				set -> set.event_decode(joinpoint, i, nm));
	}

	/**
	 * Arity 0; the chars and code point are plain values, never bound.
	 */
	private static final Spec<Character_ValidateCharMonitor, Character_ValidateCharMonitor_Set> Character_ValidateChar = new Spec<>(
			Character_ValidateCharMonitorAspect.Character_ValidateChar_MOPLock, 0, (tau, refs) -> new Character_ValidateCharMonitor(),
			m -> (Character_ValidateCharMonitor) m.clone(), Character_ValidateCharMonitor_Set::new, null);

	public static void Character_ValidateChar_toCodePointEvent(JoinPoint.StaticPart joinpoint, char high, char low) {
		// Creation event; the first call makes the single monitor.
		Character_ValidateChar.event(() -> Character_ValidateCharMonitor.Character_ValidateChar_toCodePoint_num++, true,
				set -> set.event_toCodePoint(joinpoint, high, low));
	}

	public static void Character_ValidateChar_charCountEvent(JoinPoint.StaticPart joinpoint, int codePoint) {
		Character_ValidateChar.event(() -> Character_ValidateCharMonitor.Character_ValidateChar_charCount_num++, true,
				set -> set.event_charCount(joinpoint, codePoint));
	}

	/**
	 * One parameter, the map; putall's source map is passed but not bound.
	 */
	private static final Spec<CharSequence_NotInMapMonitor, CharSequence_NotInMapMonitor_Set> CharSequence_NotInMap = new Spec<>(
			CharSequence_NotInMapMonitorAspect.CharSequence_NotInMap_MOPLock, 1, (tau, refs) -> new CharSequence_NotInMapMonitor(),
			m -> (CharSequence_NotInMapMonitor) m.clone(), CharSequence_NotInMapMonitor_Set::new, null);

	public static void CharSequence_NotInMap_map_putEvent(JoinPoint.StaticPart joinpoint, java.util.Map map) {
		// Creation event; a null map drops the call.
		CharSequence_NotInMap.event(() -> CharSequence_NotInMapMonitor.CharSequence_NotInMap_map_put_num++, true,
				set -> set.event_map_put(joinpoint, map), map);
	}

	public static void CharSequence_NotInMap_map_putallEvent(JoinPoint.StaticPart joinpoint, java.util.Map map, java.util.Map m) {
		// Only map is bound; m may be null and still be delivered.
		CharSequence_NotInMap.event(() -> CharSequence_NotInMapMonitor.CharSequence_NotInMap_map_putall_num++, true,
				set -> set.event_map_putall(joinpoint, map, m), map);
	}

	/**
	 * Arity 0; set_add carries no value at all.
	 */
	private static final Spec<CharSequence_NotInSetMonitor, CharSequence_NotInSetMonitor_Set> CharSequence_NotInSet = new Spec<>(
			CharSequence_NotInSetMonitorAspect.CharSequence_NotInSet_MOPLock, 0, (tau, refs) -> new CharSequence_NotInSetMonitor(),
			m -> (CharSequence_NotInSetMonitor) m.clone(), CharSequence_NotInSetMonitor_Set::new, null);

	public static void CharSequence_NotInSet_set_addEvent(JoinPoint.StaticPart joinpoint) {
		CharSequence_NotInSet.event(() -> CharSequence_NotInSetMonitor.CharSequence_NotInSet_set_add_num++, true,
				set -> set.event_set_add(joinpoint));
	}

	public static void CharSequence_NotInSet_set_addallEvent(JoinPoint.StaticPart joinpoint, Collection c) {
		// c is not bound, so a null c is still delivered.
		CharSequence_NotInSet.event(() -> CharSequence_NotInSetMonitor.CharSequence_NotInSet_set_addall_num++, true,
				set -> set.event_set_addall(joinpoint, c));
	}

	/**
	 * Arity 0 with a _Set.
	 */
	private static final Spec<CharSequence_UndefinedHashCodeMonitor, CharSequence_UndefinedHashCodeMonitor_Set> CharSequence_UndefinedHashCode = new Spec<>(
			CharSequence_UndefinedHashCodeMonitorAspect.CharSequence_UndefinedHashCode_MOPLock, 0,
			(tau, refs) -> new CharSequence_UndefinedHashCodeMonitor(), m -> (CharSequence_UndefinedHashCodeMonitor) m.clone(),
			CharSequence_UndefinedHashCodeMonitor_Set::new, null);

	public static void CharSequence_UndefinedHashCode_hashCodeEvent(JoinPoint.StaticPart joinpoint) {
		// Creation event; no value is passed.
		CharSequence_UndefinedHashCode.event(() -> CharSequence_UndefinedHashCodeMonitor.CharSequence_UndefinedHashCode_hashCode_num++,
				true, set -> set.event_hashCode(joinpoint));
	}

	public static void CharSequence_UndefinedHashCode_equalsEvent(JoinPoint.StaticPart joinpoint) {
		CharSequence_UndefinedHashCode.event(() -> CharSequence_UndefinedHashCodeMonitor.CharSequence_UndefinedHashCode_equals_num++,
				true, set -> set.event_equals(joinpoint));
	}

	/**
	 * Arity 0, no _Set; the string b is not bound.
	 */
	private static final Spec<String_UseStringBuilderMonitor, ?> String_UseStringBuilder = new Spec<>(
			String_UseStringBuilderMonitorAspect.String_UseStringBuilder_MOPLock, 0, (tau, refs) -> new String_UseStringBuilderMonitor(),
			m -> (String_UseStringBuilderMonitor) m.clone(), null, null);

	public static void String_UseStringBuilder_constructor_createEvent(JoinPoint.StaticPart joinpoint, String b) {
		// A null b still reaches the monitor, since nothing is bound.
		String_UseStringBuilder.each(() -> String_UseStringBuilderMonitor.String_UseStringBuilder_constructor_create_num++, true,
				m -> m.event_constructor_create(joinpoint, b));
	}

	/**
	 * One parameter, the StringBuilder; threads are not bound.
	 */
	private static final Spec<StringBuilder_ThreadSafeMonitor, ?> StringBuilder_ThreadSafe = new Spec<>(
			StringBuilder_ThreadSafeMonitorAspect.StringBuilder_ThreadSafe_MOPLock, 1, (tau, refs) -> new StringBuilder_ThreadSafeMonitor(),
			m -> (StringBuilder_ThreadSafeMonitor) m.clone(), null, null);

	public static void StringBuilder_ThreadSafe_safe_operEvent(JoinPoint.StaticPart joinpoint, StringBuilder b, Thread t) {
		// Creation event; safe operations start monitoring of a builder.
		StringBuilder_ThreadSafe.each(() -> StringBuilder_ThreadSafeMonitor.StringBuilder_ThreadSafe_safe_oper_num++, true, m -> {
			m.Prop_1_event_safe_oper(joinpoint, b, t);
			if (m.StringBuilder_ThreadSafeMonitor_Prop_1_Category_fail) m.Prop_1_handler_fail(joinpoint);
		}, b);
	}

	public static void StringBuilder_ThreadSafe_unsafe_operEvent(JoinPoint.StaticPart joinpoint, StringBuilder b, Thread t) {
		// Not a creation event: an unsafe operation on a builder with no safe one before it
		// reaches nothing.
		StringBuilder_ThreadSafe.each(() -> StringBuilder_ThreadSafeMonitor.StringBuilder_ThreadSafe_unsafe_oper_num++, false, m -> {
			m.Prop_1_event_unsafe_oper(joinpoint, b, t);
			if (m.StringBuilder_ThreadSafeMonitor_Prop_1_Category_fail) m.Prop_1_handler_fail(joinpoint);
		}, b);
	}

	/**
	 * Arity 0 with a _Set; the thread is passed unbound.
	 */
	private static final Spec<Math_ContendedRandomMonitor, Math_ContendedRandomMonitor_Set> Math_ContendedRandom = new Spec<>(
			Math_ContendedRandomMonitorAspect.Math_ContendedRandom_MOPLock, 0, (tau, refs) -> new Math_ContendedRandomMonitor(),
			m -> (Math_ContendedRandomMonitor) m.clone(), Math_ContendedRandomMonitor_Set::new, null);

	public static void Math_ContendedRandom_onethread_useEvent(JoinPoint.StaticPart joinpoint, Thread t) {
		// Creation event that makes the single monitor.
		Math_ContendedRandom.event(() -> Math_ContendedRandomMonitor.Math_ContendedRandom_onethread_use_num++, true,
				set -> set.event_onethread_use(joinpoint, t));
	}

	public static void Math_ContendedRandom_otherthread_useEvent(JoinPoint.StaticPart joinpoint, Thread t) {
		// Not a creation event: before any onethread_use there is no node for the empty binding,
		// prepare returns null and the call is dropped.
		Math_ContendedRandom.event(() -> Math_ContendedRandomMonitor.Math_ContendedRandom_otherthread_use_num++, false,
				set -> set.event_otherthread_use(joinpoint, t));
	}

	/**
	 * Arity 0, no _Set; the handler runs only when the event method returns true and the fail flag
	 * is set.
	 */
	private static final Spec<StrictMath_ContendedRandomMonitor, ?> StrictMath_ContendedRandom = new Spec<>(
			StrictMath_ContendedRandomMonitorAspect.StrictMath_ContendedRandom_MOPLock, 0,
			(tau, refs) -> new StrictMath_ContendedRandomMonitor(), m -> (StrictMath_ContendedRandomMonitor) m.clone(), null, null);

	public static void StrictMath_ContendedRandom_onethread_useEvent(JoinPoint.StaticPart joinpoint, Thread t) {
		StrictMath_ContendedRandom.each(() -> StrictMath_ContendedRandomMonitor.StrictMath_ContendedRandom_onethread_use_num++, true, m -> {
			// Creation event for the single monitor.
			if (m.Prop_1_event_onethread_use(joinpoint, t) && m.StrictMath_ContendedRandomMonitor_Prop_1_Category_fail) m.Prop_1_handler_fail(joinpoint);
		});
	}

	public static void StrictMath_ContendedRandom_otherthread_useEvent(JoinPoint.StaticPart joinpoint, Thread t) {
		StrictMath_ContendedRandom.each(() -> StrictMath_ContendedRandomMonitor.StrictMath_ContendedRandom_otherthread_use_num++, false, m -> {
			// Not a creation event; dropped until onethread_use has made the monitor.
			if (m.Prop_1_event_otherthread_use(joinpoint, t) && m.StrictMath_ContendedRandomMonitor_Prop_1_Category_fail) m.Prop_1_handler_fail(joinpoint);
		});
	}

	/**
	 * Arity 0 with a _Set; the signature is passed, not bound.
	 */
	private static final Spec<Random_OverrideNextMonitor, Random_OverrideNextMonitor_Set> Random_OverrideNext = new Spec<>(
			Random_OverrideNextMonitorAspect.Random_OverrideNext_MOPLock, 0, (tau, refs) -> new Random_OverrideNextMonitor(),
			m -> (Random_OverrideNextMonitor) m.clone(), Random_OverrideNextMonitor_Set::new, null);

	public static void Random_OverrideNext_staticinitEvent(JoinPoint.StaticPart joinpoint, org.aspectj.lang.Signature staticsig) {
		Random_OverrideNext.event(() -> Random_OverrideNextMonitor.Random_OverrideNext_staticinit_num++, true,
				set -> set.event_staticinit(joinpoint, staticsig));
	}

	/**
	 * Arity 0, no _Set.
	 */
	private static final Spec<Comparable_CompareToNullMonitor, ?> Comparable_CompareToNull = new Spec<>(
			Comparable_CompareToNullMonitorAspect.Comparable_CompareToNull_MOPLock, 0, (tau, refs) -> new Comparable_CompareToNullMonitor(),
			m -> (Comparable_CompareToNullMonitor) m.clone(), null, null);

	public static void Comparable_CompareToNull_nullcompareEvent(JoinPoint.StaticPart joinpoint, Object o) {
		// o is not bound, so a null o still reaches the monitor.
		Comparable_CompareToNull.each(() -> Comparable_CompareToNullMonitor.Comparable_CompareToNull_nullcompare_num++, true,
				m -> m.event_nullcompare(joinpoint, o));
	}

	/**
	 * Arity 0, no _Set.
	 */
	private static final Spec<Comparable_CompareToNullExceptionMonitor, ?> Comparable_CompareToNullException = new Spec<>(
			Comparable_CompareToNullExceptionMonitorAspect.Comparable_CompareToNullException_MOPLock, 0,
			(tau, refs) -> new Comparable_CompareToNullExceptionMonitor(), m -> (Comparable_CompareToNullExceptionMonitor) m.clone(),
			null, null);

	public static void Comparable_CompareToNullException_badexceptionEvent(JoinPoint.StaticPart joinpoint, Object o, Exception e) {
		// Neither o nor e is bound.
		Comparable_CompareToNullException.each(
				() -> Comparable_CompareToNullExceptionMonitor.Comparable_CompareToNullException_badexception_num++, true,
				m -> m.event_badexception(joinpoint, o, e));
	}

	public static void Comparable_CompareToNullException_badcompareEvent(JoinPoint.StaticPart joinpoint, Object o, int i) {
		// o and i are passed along unbound.
		Comparable_CompareToNullException.each(
				() -> Comparable_CompareToNullExceptionMonitor.Comparable_CompareToNullException_badcompare_num++, true,
				m -> m.event_badcompare(joinpoint, o, i));
	}

	/**
	 * Arity 0 with a _Set; the object is not bound.
	 */
	private static final Spec<Object_MonitorOwnerMonitor, Object_MonitorOwnerMonitor_Set> Object_MonitorOwner = new Spec<>(
			Object_MonitorOwnerMonitorAspect.Object_MonitorOwner_MOPLock, 0, (tau, refs) -> new Object_MonitorOwnerMonitor(),
			m -> (Object_MonitorOwnerMonitor) m.clone(), Object_MonitorOwnerMonitor_Set::new, null);

	public static void Object_MonitorOwner_bad_waitEvent(JoinPoint.StaticPart joinpoint, Object o) {
		// Creation event; o may be null.
		Object_MonitorOwner.event(() -> Object_MonitorOwnerMonitor.Object_MonitorOwner_bad_wait_num++, true,
				set -> set.event_bad_wait(joinpoint, o));
	}

	public static void Object_MonitorOwner_bad_notifyEvent(JoinPoint.StaticPart joinpoint, Object o) {
		// Same single monitor as bad_wait.
		Object_MonitorOwner.event(() -> Object_MonitorOwnerMonitor.Object_MonitorOwner_bad_notify_num++, true,
				set -> set.event_bad_notify(joinpoint, o));
	}

	/**
	 * One parameter, the Throwable; both create events make monitors, initCause only feeds them.
	 */
	private static final Spec<Throwable_InitCauseOnceMonitor, Throwable_InitCauseOnceMonitor_Set> Throwable_InitCauseOnce = new Spec<>(
			Throwable_InitCauseOnceMonitorAspect.Throwable_InitCauseOnce_MOPLock, 1, (tau, refs) -> new Throwable_InitCauseOnceMonitor(),
			m -> (Throwable_InitCauseOnceMonitor) m.clone(), Throwable_InitCauseOnceMonitor_Set::new, null);

	public static void Throwable_InitCauseOnce_createWithoutThrowableEvent(JoinPoint.StaticPart joinpoint, Throwable t) {
		// Creation event binding t.
		Throwable_InitCauseOnce.event(() -> Throwable_InitCauseOnceMonitor.Throwable_InitCauseOnce_createWithoutThrowable_num++, true,
				set -> set.event_createWithoutThrowable(joinpoint, t), t);
	}

	public static void Throwable_InitCauseOnce_createWithThrowableEvent(JoinPoint.StaticPart joinpoint, Throwable t) {
		// Creation event binding t.
		Throwable_InitCauseOnce.event(() -> Throwable_InitCauseOnceMonitor.Throwable_InitCauseOnce_createWithThrowable_num++, true,
				set -> set.event_createWithThrowable(joinpoint, t), t);
	}

	public static void Throwable_InitCauseOnce_initCauseEvent(JoinPoint.StaticPart joinpoint, Throwable t) {
		// Not a creation event; throwables created outside monitoring are dropped.
		Throwable_InitCauseOnce.event(() -> Throwable_InitCauseOnceMonitor.Throwable_InitCauseOnce_initCause_num++, false,
				set -> set.event_initCause(joinpoint, t), t);
	}

	/**
	 * One parameter, the map; handled monitor by monitor with a match category.
	 */
	private static final Spec<System_WrongKeyOrValueMonitor, ?> System_WrongKeyOrValue = new Spec<>(
			System_WrongKeyOrValueMonitorAspect.System_WrongKeyOrValue_MOPLock, 1, (tau, refs) -> new System_WrongKeyOrValueMonitor(),
			m -> (System_WrongKeyOrValueMonitor) m.clone(), null, null);

	public static void System_WrongKeyOrValue_createMapEvent(JoinPoint.StaticPart joinpoint, java.util.Map map) {
		// The only creation event.
		System_WrongKeyOrValue.each(() -> System_WrongKeyOrValueMonitor.System_WrongKeyOrValue_createMap_num++, true, m -> {
			m.Prop_1_event_createMap(joinpoint, map);
			if (m.System_WrongKeyOrValueMonitor_Prop_1_Category_match) m.Prop_1_handler_match(joinpoint);
		}, map);
	}

	public static void System_WrongKeyOrValue_nullPutEvent(JoinPoint.StaticPart joinpoint, java.util.Map map, Object key, Object value) {
		// Only the map is bound, so null keys and values pass to the monitor.
		System_WrongKeyOrValue.each(() -> System_WrongKeyOrValueMonitor.System_WrongKeyOrValue_nullPut_num++, false, m -> {
			m.Prop_1_event_nullPut(joinpoint, map, key, value);
			if (m.System_WrongKeyOrValueMonitor_Prop_1_Category_match) m.Prop_1_handler_match(joinpoint);
		}, map);
	}

	public static void System_WrongKeyOrValue_nullPutEvent(JoinPoint.StaticPart joinpoint, java.util.Map map, java.util.Map map2) {
		// Overload for whole-map puts; map2 is passed but not bound.
		System_WrongKeyOrValue.each(() -> System_WrongKeyOrValueMonitor.System_WrongKeyOrValue_nullPut_num++, false, m -> {
			m.Prop_1_event_nullPut(joinpoint, map, map2);
			if (m.System_WrongKeyOrValueMonitor_Prop_1_Category_match) m.Prop_1_handler_match(joinpoint);
		}, map);
	}

	public static void System_WrongKeyOrValue_nullQueryEvent(JoinPoint.StaticPart joinpoint, java.util.Map map, Object o) {
		// o is not bound.
		System_WrongKeyOrValue.each(() -> System_WrongKeyOrValueMonitor.System_WrongKeyOrValue_nullQuery_num++, false, m -> {
			m.Prop_1_event_nullQuery(joinpoint, map, o);
			if (m.System_WrongKeyOrValueMonitor_Prop_1_Category_match) m.Prop_1_handler_match(joinpoint);
		}, map);
	}

	public static void System_WrongKeyOrValue_notStringQueryEvent(JoinPoint.StaticPart joinpoint, java.util.Map map, Object o) {
		// Not a creation event.
		System_WrongKeyOrValue.each(() -> System_WrongKeyOrValueMonitor.System_WrongKeyOrValue_notStringQuery_num++, false, m -> {
			m.Prop_1_event_notStringQuery(joinpoint, map, o);
			if (m.System_WrongKeyOrValueMonitor_Prop_1_Category_match) m.Prop_1_handler_match(joinpoint);
		}, map);
	}

	/**
	 * Arity 0 with a _Set.
	 */
	private static final Spec<ArrayDeque_NonNullMonitor, ArrayDeque_NonNullMonitor_Set> ArrayDeque_NonNull = new Spec<>(
			ArrayDeque_NonNullMonitorAspect.ArrayDeque_NonNull_MOPLock, 0, (tau, refs) -> new ArrayDeque_NonNullMonitor(),
			m -> (ArrayDeque_NonNullMonitor) m.clone(), ArrayDeque_NonNullMonitor_Set::new, null);

	public static void ArrayDeque_NonNull_insertnullEvent(JoinPoint.StaticPart joinpoint, Object e) {
		// e is not bound, so a null e still reaches the set.
		ArrayDeque_NonNull.event(() -> ArrayDeque_NonNullMonitor.ArrayDeque_NonNull_insertnull_num++, true,
				set -> set.event_insertnull(joinpoint, e));
	}

	/**
	 * Arity 0, no _Set.
	 */
	private static final Spec<Arrays_ComparableMonitor, ?> Arrays_Comparable = new Spec<>(
			Arrays_ComparableMonitorAspect.Arrays_Comparable_MOPLock, 0, (tau, refs) -> new Arrays_ComparableMonitor(),
			m -> (Arrays_ComparableMonitor) m.clone(), null, null);

	public static void Arrays_Comparable_invalid_sortEvent(JoinPoint.StaticPart joinpoint, Object[] arr) {
		// The array is passed unbound.
		Arrays_Comparable.each(() -> Arrays_ComparableMonitor.Arrays_Comparable_invalid_sort_num++, true,
				m -> m.event_invalid_sort(joinpoint, arr));
	}

	/**
	 * One parameter, the array; sorts and modify create, binary searches do not.
	 */
	private static final Spec<Arrays_SortBeforeBinarySearchMonitor, ?> Arrays_SortBeforeBinarySearch = new Spec<>(
			Arrays_SortBeforeBinarySearchMonitorAspect.Arrays_SortBeforeBinarySearch_MOPLock, 1, (tau, refs) -> new Arrays_SortBeforeBinarySearchMonitor(),
			m -> (Arrays_SortBeforeBinarySearchMonitor) m.clone(), null, null);

	public static void Arrays_SortBeforeBinarySearch_sort1Event(JoinPoint.StaticPart joinpoint, Object[] arr) {
		// The cast makes arr one vararg value; without it Java would pass arr itself as the values
		// array and bind its elements.
		Arrays_SortBeforeBinarySearch.each(() -> Arrays_SortBeforeBinarySearchMonitor.Arrays_SortBeforeBinarySearch_sort1_num++, true, m -> {
			m.Prop_1_event_sort1(joinpoint, arr);
			if (m.Arrays_SortBeforeBinarySearchMonitor_Prop_1_Category_fail) {
				m.Prop_1_handler_fail(joinpoint);
			}
		}, (Object) arr);
	}

	public static void Arrays_SortBeforeBinarySearch_sort1Event(JoinPoint.StaticPart joinpoint, Object[] arr, int from, int to) {
		// Overload with range; only the array is bound.
		Arrays_SortBeforeBinarySearch.each(() -> Arrays_SortBeforeBinarySearchMonitor.Arrays_SortBeforeBinarySearch_sort1_num++, true, m -> {
			m.Prop_1_event_sort1(joinpoint, arr, from, to);
			if (m.Arrays_SortBeforeBinarySearchMonitor_Prop_1_Category_fail) {
				m.Prop_1_handler_fail(joinpoint);
			}
		}, (Object) arr);
	}

	public static void Arrays_SortBeforeBinarySearch_sort2Event(JoinPoint.StaticPart joinpoint, Object[] arr, Comparator comp) {
		// Comparator is passed but not bound.
		Arrays_SortBeforeBinarySearch.each(() -> Arrays_SortBeforeBinarySearchMonitor.Arrays_SortBeforeBinarySearch_sort2_num++, true, m -> {
			m.Prop_1_event_sort2(joinpoint, arr, comp);
			if (m.Arrays_SortBeforeBinarySearchMonitor_Prop_1_Category_fail) {
				m.Prop_1_handler_fail(joinpoint);
			}
		}, (Object) arr);
	}

	public static void Arrays_SortBeforeBinarySearch_sort2Event(JoinPoint.StaticPart joinpoint, Object[] arr, int from, int to, Comparator comp) {
		// Range and comparator pass unbound.
		Arrays_SortBeforeBinarySearch.each(() -> Arrays_SortBeforeBinarySearchMonitor.Arrays_SortBeforeBinarySearch_sort2_num++, true, m -> {
			m.Prop_1_event_sort2(joinpoint, arr, from, to, comp);
			if (m.Arrays_SortBeforeBinarySearchMonitor_Prop_1_Category_fail) {
				m.Prop_1_handler_fail(joinpoint);
			}
		}, (Object) arr);
	}

	public static void Arrays_SortBeforeBinarySearch_modifyEvent(JoinPoint.StaticPart joinpoint, Object[] arr) {
		// Also a creation event, so a modification before any sort still gets a monitor.
		Arrays_SortBeforeBinarySearch.each(() -> Arrays_SortBeforeBinarySearchMonitor.Arrays_SortBeforeBinarySearch_modify_num++, true, m -> {
			m.Prop_1_event_modify(joinpoint, arr);
			if (m.Arrays_SortBeforeBinarySearchMonitor_Prop_1_Category_fail) {
				m.Prop_1_handler_fail(joinpoint);
			}
		}, (Object) arr);
	}

	public static void Arrays_SortBeforeBinarySearch_bsearch1Event(JoinPoint.StaticPart joinpoint, Object[] arr) {
		// Not a creation event: a search on an array with no monitor is dropped.
		Arrays_SortBeforeBinarySearch.each(() -> Arrays_SortBeforeBinarySearchMonitor.Arrays_SortBeforeBinarySearch_bsearch1_num++, false, m -> {
			m.Prop_1_event_bsearch1(joinpoint, arr);
			if (m.Arrays_SortBeforeBinarySearchMonitor_Prop_1_Category_fail) {
				m.Prop_1_handler_fail(joinpoint);
			}
		}, (Object) arr);
	}

	public static void Arrays_SortBeforeBinarySearch_bsearch1Event(JoinPoint.StaticPart joinpoint, Object[] arr, int from, int to) {
		// Range overload; same binding.
		Arrays_SortBeforeBinarySearch.each(() -> Arrays_SortBeforeBinarySearchMonitor.Arrays_SortBeforeBinarySearch_bsearch1_num++, false, m -> {
			m.Prop_1_event_bsearch1(joinpoint, arr, from, to);
			if (m.Arrays_SortBeforeBinarySearchMonitor_Prop_1_Category_fail) {
				m.Prop_1_handler_fail(joinpoint);
			}
		}, (Object) arr);
	}

	public static void Arrays_SortBeforeBinarySearch_bsearch2Event(JoinPoint.StaticPart joinpoint, Object[] arr, Comparator comp) {
		// Not a creation event.
		Arrays_SortBeforeBinarySearch.each(() -> Arrays_SortBeforeBinarySearchMonitor.Arrays_SortBeforeBinarySearch_bsearch2_num++, false, m -> {
			m.Prop_1_event_bsearch2(joinpoint, arr, comp);
			if (m.Arrays_SortBeforeBinarySearchMonitor_Prop_1_Category_fail) {
				m.Prop_1_handler_fail(joinpoint);
			}
		}, (Object) arr);
	}

	public static void Arrays_SortBeforeBinarySearch_bsearch2Event(JoinPoint.StaticPart joinpoint, Object[] arr, int from, int to, Comparator comp) {
		// Not a creation event.
		Arrays_SortBeforeBinarySearch.each(() -> Arrays_SortBeforeBinarySearchMonitor.Arrays_SortBeforeBinarySearch_bsearch2_num++, false, m -> {
			m.Prop_1_event_bsearch2(joinpoint, arr, from, to, comp);
			if (m.Arrays_SortBeforeBinarySearchMonitor_Prop_1_Category_fail) {
				m.Prop_1_handler_fail(joinpoint);
			}
		}, (Object) arr);
	}

	/**
	 * Arity 0 with a _Set.
	 */
	private static final Spec<Collection_HashCodeMonitor, Collection_HashCodeMonitor_Set> Collection_HashCode = new Spec<>(
			Collection_HashCodeMonitorAspect.Collection_HashCode_MOPLock, 0, (tau, refs) -> new Collection_HashCodeMonitor(),
			m -> (Collection_HashCodeMonitor) m.clone(), Collection_HashCodeMonitor_Set::new, null);

	public static void Collection_HashCode_staticinitEvent(JoinPoint.StaticPart joinpoint, Signature staticsig) {
		// Creation event; the signature is not bound.
		Collection_HashCode.event(() -> Collection_HashCodeMonitor.Collection_HashCode_staticinit_num++, true,
				set -> set.event_staticinit(joinpoint, staticsig));
	}

	/**
	 * Positions 0 the target t, 1 the source s, through a _Set.
	 */
	private static final Spec<Collection_UnsynchronizedAddAllMonitor, Collection_UnsynchronizedAddAllMonitor_Set> Collection_UnsynchronizedAddAll = new Spec<>(
			Collection_UnsynchronizedAddAllMonitorAspect.Collection_UnsynchronizedAddAll_MOPLock, 2, (tau, refs) -> new Collection_UnsynchronizedAddAllMonitor(),
			m -> (Collection_UnsynchronizedAddAllMonitor) m.clone(), Collection_UnsynchronizedAddAllMonitor_Set::new, null);

	public static void Collection_UnsynchronizedAddAll_enterEvent(JoinPoint.StaticPart joinpoint, Collection t, Collection s) {
		// Creation event binding both collections.
		Collection_UnsynchronizedAddAll.event(() -> Collection_UnsynchronizedAddAllMonitor.Collection_UnsynchronizedAddAll_enter_num++, true,
				set -> set.event_enter(joinpoint, t, s), t, s);
	}

	public static void Collection_UnsynchronizedAddAll_modifyEvent(JoinPoint.StaticPart joinpoint, Collection s) {
		// Binds s alone, reaching monitors where it is the source.
		Collection_UnsynchronizedAddAll.event(() -> Collection_UnsynchronizedAddAllMonitor.Collection_UnsynchronizedAddAll_modify_num++, false,
				set -> set.event_modify(joinpoint, s), UNBOUND, s);
	}

	public static void Collection_UnsynchronizedAddAll_leaveEvent(JoinPoint.StaticPart joinpoint, Collection t, Collection s) {
		// Not a creation event; binds both.
		Collection_UnsynchronizedAddAll.event(() -> Collection_UnsynchronizedAddAllMonitor.Collection_UnsynchronizedAddAll_leave_num++, false,
				set -> set.event_leave(joinpoint, t, s), t, s);
	}

	/**
	 * Arity 0 with a _Set.
	 */
	private static final Spec<Collections_ComparableMonitor, Collections_ComparableMonitor_Set> Collections_Comparable = new Spec<>(
			Collections_ComparableMonitorAspect.Collections_Comparable_MOPLock, 0, (tau, refs) -> new Collections_ComparableMonitor(),
			m -> (Collections_ComparableMonitor) m.clone(), Collections_ComparableMonitor_Set::new, null);

	public static void Collections_Comparable_invalid_minmaxEvent(JoinPoint.StaticPart joinpoint, Collection col, Comparator comp) {
		// Collection and comparator are passed unbound.
		Collections_Comparable.event(() -> Collections_ComparableMonitor.Collections_Comparable_invalid_minmax_num++, true,
				set -> set.event_invalid_minmax(joinpoint, col, comp));
	}

	public static void Collections_Comparable_invalid_sortEvent(JoinPoint.StaticPart joinpoint, List list, Comparator comp) {
		// Creation event for the same single monitor.
		Collections_Comparable.event(() -> Collections_ComparableMonitor.Collections_Comparable_invalid_sort_num++, true,
				set -> set.event_invalid_sort(joinpoint, list, comp));
	}

	/**
	 * Arity 0 with a _Set.
	 */
	private static final Spec<Collections_CopySizeMonitor, Collections_CopySizeMonitor_Set> Collections_CopySize = new Spec<>(
			Collections_CopySizeMonitorAspect.Collections_CopySize_MOPLock, 0, (tau, refs) -> new Collections_CopySizeMonitor(),
			m -> (Collections_CopySizeMonitor) m.clone(), Collections_CopySizeMonitor_Set::new, null);

	public static void Collections_CopySize_bad_copyEvent(JoinPoint.StaticPart joinpoint, List dest, List src) {
		// Both lists are passed unbound.
		Collections_CopySize.event(() -> Collections_CopySizeMonitor.Collections_CopySize_bad_copy_num++, true,
				set -> set.event_bad_copy(joinpoint, dest, src));
	}

	/**
	 * Arity 0 with a _Set.
	 */
	private static final Spec<Collections_ImplementComparableMonitor, Collections_ImplementComparableMonitor_Set> Collections_ImplementComparable = new Spec<>(
			Collections_ImplementComparableMonitorAspect.Collections_ImplementComparable_MOPLock, 0, (tau, refs) -> new Collections_ImplementComparableMonitor(),
			m -> (Collections_ImplementComparableMonitor) m.clone(), Collections_ImplementComparableMonitor_Set::new, null);

	public static void Collections_ImplementComparable_invalid_minmaxEvent(JoinPoint.StaticPart joinpoint, Collection col) {
		// Creation event.
		Collections_ImplementComparable.event(() -> Collections_ImplementComparableMonitor.Collections_ImplementComparable_invalid_minmax_num++, true,
				set -> set.event_invalid_minmax(joinpoint, col));
	}

	public static void Collections_ImplementComparable_invalid_sortEvent(JoinPoint.StaticPart joinpoint, List list) {
		// Creation event.
		Collections_ImplementComparable.event(() -> Collections_ImplementComparableMonitor.Collections_ImplementComparable_invalid_sort_num++, true,
				set -> set.event_invalid_sort(joinpoint, list));
	}

	/**
	 * One parameter, the map; both create events make monitors.
	 */
	private static final Spec<Collections_NewSetFromMapMonitor, ?> Collections_NewSetFromMap = new Spec<>(
			Collections_NewSetFromMapMonitorAspect.Collections_NewSetFromMap_MOPLock, 1, (tau, refs) -> new Collections_NewSetFromMapMonitor(),
			m -> (Collections_NewSetFromMapMonitor) m.clone(), null, null);

	public static void Collections_NewSetFromMap_bad_createEvent(JoinPoint.StaticPart joinpoint, Map map) {
		// Creation event; the match handler runs when the flag is set.
		Collections_NewSetFromMap.each(() -> Collections_NewSetFromMapMonitor.Collections_NewSetFromMap_bad_create_num++, true, m -> {
			m.Prop_1_event_bad_create(joinpoint, map);
			if (m.Collections_NewSetFromMapMonitor_Prop_1_Category_match) {
				m.Prop_1_handler_match(joinpoint);
			}
		}, map);
	}

	public static void Collections_NewSetFromMap_createEvent(JoinPoint.StaticPart joinpoint, Map map) {
		// Creation event.
		Collections_NewSetFromMap.each(() -> Collections_NewSetFromMapMonitor.Collections_NewSetFromMap_create_num++, true, m -> {
			m.Prop_1_event_create(joinpoint, map);
			if (m.Collections_NewSetFromMapMonitor_Prop_1_Category_match) {
				m.Prop_1_handler_match(joinpoint);
			}
		}, map);
	}

	public static void Collections_NewSetFromMap_accessEvent(JoinPoint.StaticPart joinpoint, Map map) {
		// Not a creation event; maps never seen at creation are dropped.
		Collections_NewSetFromMap.each(() -> Collections_NewSetFromMapMonitor.Collections_NewSetFromMap_access_num++, false, m -> {
			m.Prop_1_event_access(joinpoint, map);
			if (m.Collections_NewSetFromMapMonitor_Prop_1_Category_match) {
				m.Prop_1_handler_match(joinpoint);
			}
		}, map);
	}

	/**
	 * One parameter, the list; sorts and modify create, searches do not.
	 */
	private static final Spec<Collections_SortBeforeBinarySearchMonitor, ?> Collections_SortBeforeBinarySearch = new Spec<>(
			Collections_SortBeforeBinarySearchMonitorAspect.Collections_SortBeforeBinarySearch_MOPLock, 1, (tau, refs) -> new Collections_SortBeforeBinarySearchMonitor(),
			m -> (Collections_SortBeforeBinarySearchMonitor) m.clone(), null, null);

	public static void Collections_SortBeforeBinarySearch_sort1Event(JoinPoint.StaticPart joinpoint, List list) {
		// Creation event.
		Collections_SortBeforeBinarySearch.each(() -> Collections_SortBeforeBinarySearchMonitor.Collections_SortBeforeBinarySearch_sort1_num++, true, m -> {
			m.Prop_1_event_sort1(joinpoint, list);
			if (m.Collections_SortBeforeBinarySearchMonitor_Prop_1_Category_fail) {
				m.Prop_1_handler_fail(joinpoint);
			}
		}, list);
	}

	public static void Collections_SortBeforeBinarySearch_sort2Event(JoinPoint.StaticPart joinpoint, List list, Comparator comp) {
		// Comparator is passed but not bound.
		Collections_SortBeforeBinarySearch.each(() -> Collections_SortBeforeBinarySearchMonitor.Collections_SortBeforeBinarySearch_sort2_num++, true, m -> {
			m.Prop_1_event_sort2(joinpoint, list, comp);
			if (m.Collections_SortBeforeBinarySearchMonitor_Prop_1_Category_fail) {
				m.Prop_1_handler_fail(joinpoint);
			}
		}, list);
	}

	public static void Collections_SortBeforeBinarySearch_modifyEvent(JoinPoint.StaticPart joinpoint, List list) {
		// Creation event too.
		Collections_SortBeforeBinarySearch.each(() -> Collections_SortBeforeBinarySearchMonitor.Collections_SortBeforeBinarySearch_modify_num++, true, m -> {
			m.Prop_1_event_modify(joinpoint, list);
			if (m.Collections_SortBeforeBinarySearchMonitor_Prop_1_Category_fail) {
				m.Prop_1_handler_fail(joinpoint);
			}
		}, list);
	}

	public static void Collections_SortBeforeBinarySearch_bsearch1Event(JoinPoint.StaticPart joinpoint, List list) {
		// Not a creation event.
		Collections_SortBeforeBinarySearch.each(() -> Collections_SortBeforeBinarySearchMonitor.Collections_SortBeforeBinarySearch_bsearch1_num++, false, m -> {
			m.Prop_1_event_bsearch1(joinpoint, list);
			if (m.Collections_SortBeforeBinarySearchMonitor_Prop_1_Category_fail) {
				m.Prop_1_handler_fail(joinpoint);
			}
		}, list);
	}

	public static void Collections_SortBeforeBinarySearch_bsearch2Event(JoinPoint.StaticPart joinpoint, List list, Comparator comp) {
		// Not a creation event.
		Collections_SortBeforeBinarySearch.each(() -> Collections_SortBeforeBinarySearchMonitor.Collections_SortBeforeBinarySearch_bsearch2_num++, false, m -> {
			m.Prop_1_event_bsearch2(joinpoint, list, comp);
			if (m.Collections_SortBeforeBinarySearchMonitor_Prop_1_Category_fail) {
				m.Prop_1_handler_fail(joinpoint);
			}
		}, list);
	}

	public static void Collections_SortBeforeBinarySearch_bad_bsearch2Event(JoinPoint.StaticPart joinpoint, List list, Comparator comp) {
		// Not a creation event; comp is not bound.
		Collections_SortBeforeBinarySearch.each(() -> Collections_SortBeforeBinarySearchMonitor.Collections_SortBeforeBinarySearch_bad_bsearch2_num++, false, m -> {
			m.Prop_1_event_bad_bsearch2(joinpoint, list, comp);
			if (m.Collections_SortBeforeBinarySearchMonitor_Prop_1_Category_fail) {
				m.Prop_1_handler_fail(joinpoint);
			}
		}, list);
	}

	/**
	 * Arity 0, no _Set; no value is passed.
	 */
	private static final Spec<Collections_UnnecessaryNewSetFromMapMonitor, ?> Collections_UnnecessaryNewSetFromMap = new Spec<>(
			Collections_UnnecessaryNewSetFromMapMonitorAspect.Collections_UnnecessaryNewSetFromMap_MOPLock, 0, (tau, refs) -> new Collections_UnnecessaryNewSetFromMapMonitor(),
			m -> (Collections_UnnecessaryNewSetFromMapMonitor) m.clone(), null, null);

	public static void Collections_UnnecessaryNewSetFromMap_unnecessaryEvent(JoinPoint.StaticPart joinpoint) {
		// Creation event.
		Collections_UnnecessaryNewSetFromMap.each(() -> Collections_UnnecessaryNewSetFromMapMonitor.Collections_UnnecessaryNewSetFromMap_unnecessary_num++, true,
				m -> m.event_unnecessary(joinpoint));
	}

	/**
	 * Positions 0 the backing list, 1 its sublist.
	 */
	private static final Spec<List_UnsynchronizedSubListMonitor, ?> List_UnsynchronizedSubList = new Spec<>(
			List_UnsynchronizedSubListMonitorAspect.List_UnsynchronizedSubList_MOPLock, 2, (tau, refs) -> new List_UnsynchronizedSubListMonitor(),
			m -> (List_UnsynchronizedSubListMonitor) m.clone(), null, null);

	public static void List_UnsynchronizedSubList_createsublistEvent(JoinPoint.StaticPart joinpoint, List b, List s) {
		// The only creation event, binding both lists.
		List_UnsynchronizedSubList.each(() -> List_UnsynchronizedSubListMonitor.List_UnsynchronizedSubList_createsublist_num++, true, m -> {
			m.Prop_1_event_createsublist(joinpoint, b, s);
			if (m.List_UnsynchronizedSubListMonitor_Prop_1_Category_match) {
				m.Prop_1_handler_match(joinpoint);
			}
		}, b, s);
	}

	public static void List_UnsynchronizedSubList_modifybackinglistEvent(JoinPoint.StaticPart joinpoint, List b) {
		// Binds the backing list alone, reaching all its sublists.
		List_UnsynchronizedSubList.each(() -> List_UnsynchronizedSubListMonitor.List_UnsynchronizedSubList_modifybackinglist_num++, false, m -> {
			m.Prop_1_event_modifybackinglist(joinpoint, b);
			if (m.List_UnsynchronizedSubListMonitor_Prop_1_Category_match) {
				m.Prop_1_handler_match(joinpoint);
			}
		}, b, UNBOUND);
	}

	public static void List_UnsynchronizedSubList_usesublistEvent(JoinPoint.StaticPart joinpoint, List s) {
		// Binds the sublist alone.
		List_UnsynchronizedSubList.each(() -> List_UnsynchronizedSubListMonitor.List_UnsynchronizedSubList_usesublist_num++, false, m -> {
			m.Prop_1_event_usesublist(joinpoint, s);
			if (m.List_UnsynchronizedSubListMonitor_Prop_1_Category_match) {
				m.Prop_1_handler_match(joinpoint);
			}
		}, UNBOUND, s);
	}

	/**
	 * Arity 0 with a _Set.
	 */
	private static final Spec<Vector_InsertIndexMonitor, Vector_InsertIndexMonitor_Set> Vector_InsertIndex = new Spec<>(
			Vector_InsertIndexMonitorAspect.Vector_InsertIndex_MOPLock, 0, (tau, refs) -> new Vector_InsertIndexMonitor(),
			m -> (Vector_InsertIndexMonitor) m.clone(), Vector_InsertIndexMonitor_Set::new, null);

	public static void Vector_InsertIndex_insertEvent(JoinPoint.StaticPart joinpoint, Vector v, int index) {
		// Neither v nor index is bound.
		Vector_InsertIndex.event(() -> Vector_InsertIndexMonitor.Vector_InsertIndex_insert_num++, true,
				set -> set.event_insert(joinpoint, v, index));
	}


	/**
	 * One parameter, the file; close creates, manipulate does not.
	 */
	private static final Spec<RandomAccessFile_ManipulateAfterCloseMonitor, RandomAccessFile_ManipulateAfterCloseMonitor_Set> RandomAccessFile_ManipulateAfterClose = new Spec<>(
			RandomAccessFile_ManipulateAfterCloseMonitorAspect.RandomAccessFile_ManipulateAfterClose_MOPLock, 1,
			(tau, refs) -> new RandomAccessFile_ManipulateAfterCloseMonitor(), m -> (RandomAccessFile_ManipulateAfterCloseMonitor) m.clone(),
			RandomAccessFile_ManipulateAfterCloseMonitor_Set::new, null);

	public static void RandomAccessFile_ManipulateAfterClose_closeEvent(JoinPoint.StaticPart joinpoint, RandomAccessFile f) {
		// Creation event.
		RandomAccessFile_ManipulateAfterClose.event(() -> RandomAccessFile_ManipulateAfterCloseMonitor.RandomAccessFile_ManipulateAfterClose_close_num++, true,
				set -> set.event_close(joinpoint, f), f);
	}

	public static void RandomAccessFile_ManipulateAfterClose_manipulateEvent(JoinPoint.StaticPart joinpoint, RandomAccessFile f) {
		// Not a creation event; files never closed under monitoring are dropped.
		RandomAccessFile_ManipulateAfterClose.event(() -> RandomAccessFile_ManipulateAfterCloseMonitor.RandomAccessFile_ManipulateAfterClose_manipulate_num++, false,
				set -> set.event_manipulate(joinpoint, f), f);
	}

	/**
	 * Positions 0 the Closeable source, 1 the Scanner.
	 */
	private static final Spec<Scanner_ManipulateAfterCloseMonitor, ?> Scanner_ManipulateAfterClose = new Spec<>(
			Scanner_ManipulateAfterCloseMonitorAspect.Scanner_ManipulateAfterClose_MOPLock, 2, (tau, refs) -> new Scanner_ManipulateAfterCloseMonitor(),
			m -> (Scanner_ManipulateAfterCloseMonitor) m.clone(), null, null);

	public static void Scanner_ManipulateAfterClose_createEvent(JoinPoint.StaticPart joinpoint, Closeable c, Scanner s) {
		// The only creation event, binding source and scanner.
		Scanner_ManipulateAfterClose.each(() -> Scanner_ManipulateAfterCloseMonitor.Scanner_ManipulateAfterClose_create_num++, true, m -> {
			m.Prop_1_event_create(joinpoint, c, s);
			if (m.Scanner_ManipulateAfterCloseMonitor_Prop_1_Category_match) {
				m.Prop_1_handler_match(joinpoint);
			}
		}, c, s);
	}

	public static void Scanner_ManipulateAfterClose_closeEvent(JoinPoint.StaticPart joinpoint, Scanner s) {
		// Binds the scanner alone.
		Scanner_ManipulateAfterClose.each(() -> Scanner_ManipulateAfterCloseMonitor.Scanner_ManipulateAfterClose_close_num++, false, m -> {
			m.Prop_1_event_close(joinpoint, s);
			if (m.Scanner_ManipulateAfterCloseMonitor_Prop_1_Category_match) {
				m.Prop_1_handler_match(joinpoint);
			}
		}, UNBOUND, s);
	}

	public static void Scanner_ManipulateAfterClose_manipulateEvent(JoinPoint.StaticPart joinpoint, Closeable c) {
		// Binds the source alone, reaching the monitors of the scanners built on it.
		Scanner_ManipulateAfterClose.each(() -> Scanner_ManipulateAfterCloseMonitor.Scanner_ManipulateAfterClose_manipulate_num++, false, m -> {
			m.Prop_1_event_manipulate(joinpoint, c);
			if (m.Scanner_ManipulateAfterCloseMonitor_Prop_1_Category_match) {
				m.Prop_1_handler_match(joinpoint);
			}
		}, c, UNBOUND);
	}

	/**
	 * One parameter, the scanner; here close creates and search does not.
	 */
	private static final Spec<Scanner_SearchAfterCloseMonitor, ?> Scanner_SearchAfterClose = new Spec<>(
			Scanner_SearchAfterCloseMonitorAspect.Scanner_SearchAfterClose_MOPLock, 1, (tau, refs) -> new Scanner_SearchAfterCloseMonitor(),
			m -> (Scanner_SearchAfterCloseMonitor) m.clone(), null, null);

	public static void Scanner_SearchAfterClose_searchEvent(JoinPoint.StaticPart joinpoint, Scanner s) {
		// Not a creation event; a search on a scanner never closed reaches nothing.
		Scanner_SearchAfterClose.each(() -> Scanner_SearchAfterCloseMonitor.Scanner_SearchAfterClose_search_num++, false, m -> {
			m.Prop_1_event_search(joinpoint, s);
			if (m.Scanner_SearchAfterCloseMonitor_Prop_1_Category_match) {
				m.Prop_1_handler_match(joinpoint);
			}
		}, s);
	}

	public static void Scanner_SearchAfterClose_closeEvent(JoinPoint.StaticPart joinpoint, Scanner s) {
		// Creation event.
		Scanner_SearchAfterClose.each(() -> Scanner_SearchAfterCloseMonitor.Scanner_SearchAfterClose_close_num++, true, m -> {
			m.Prop_1_event_close(joinpoint, s);
			if (m.Scanner_SearchAfterCloseMonitor_Prop_1_Category_match) {
				m.Prop_1_handler_match(joinpoint);
			}
		}, s);
	}

	/**
	 * One parameter, the tokenizer; the nexttoken events create, field reads do not.
	 */
	private static final Spec<StreamTokenizer_AccessInvalidFieldMonitor, ?> StreamTokenizer_AccessInvalidField = new Spec<>(
			StreamTokenizer_AccessInvalidFieldMonitorAspect.StreamTokenizer_AccessInvalidField_MOPLock, 1,
			(tau, refs) -> new StreamTokenizer_AccessInvalidFieldMonitor(), m -> (StreamTokenizer_AccessInvalidFieldMonitor) m.clone(), null, null);

	public static void StreamTokenizer_AccessInvalidField_nvalEvent(JoinPoint.StaticPart joinpoint, StreamTokenizer s) {
		// Not a creation event.
		StreamTokenizer_AccessInvalidField.each(() -> StreamTokenizer_AccessInvalidFieldMonitor.StreamTokenizer_AccessInvalidField_nval_num++, false, m -> {
			m.Prop_1_event_nval(joinpoint, s);
			if (m.StreamTokenizer_AccessInvalidFieldMonitor_Prop_1_Category_fail) {
				m.Prop_1_handler_fail(joinpoint);
			}
		}, s);
	}

	public static void StreamTokenizer_AccessInvalidField_svalEvent(JoinPoint.StaticPart joinpoint, StreamTokenizer s) {
		// Not a creation event.
		StreamTokenizer_AccessInvalidField.each(() -> StreamTokenizer_AccessInvalidFieldMonitor.StreamTokenizer_AccessInvalidField_sval_num++, false, m -> {
			m.Prop_1_event_sval(joinpoint, s);
			if (m.StreamTokenizer_AccessInvalidFieldMonitor_Prop_1_Category_fail) {
				m.Prop_1_handler_fail(joinpoint);
			}
		}, s);
	}

	public static void StreamTokenizer_AccessInvalidField_nexttoken_wordEvent(JoinPoint.StaticPart joinpoint, StreamTokenizer s, int t) {
		// Creation event; t is passed unbound.
		StreamTokenizer_AccessInvalidField.each(() -> StreamTokenizer_AccessInvalidFieldMonitor.StreamTokenizer_AccessInvalidField_nexttoken_word_num++, true, m -> {
			m.Prop_1_event_nexttoken_word(joinpoint, s, t);
			if (m.StreamTokenizer_AccessInvalidFieldMonitor_Prop_1_Category_fail) {
				m.Prop_1_handler_fail(joinpoint);
			}
		}, s);
	}

	public static void StreamTokenizer_AccessInvalidField_nexttoken_numEvent(JoinPoint.StaticPart joinpoint, StreamTokenizer s, int t) {
		// Creation event.
		StreamTokenizer_AccessInvalidField.each(() -> StreamTokenizer_AccessInvalidFieldMonitor.StreamTokenizer_AccessInvalidField_nexttoken_num_num++, true, m -> {
			m.Prop_1_event_nexttoken_num(joinpoint, s, t);
			if (m.StreamTokenizer_AccessInvalidFieldMonitor_Prop_1_Category_fail) {
				m.Prop_1_handler_fail(joinpoint);
			}
		}, s);
	}

	public static void StreamTokenizer_AccessInvalidField_nexttoken_eolEvent(JoinPoint.StaticPart joinpoint, StreamTokenizer s, int t) {
		// Creation event.
		StreamTokenizer_AccessInvalidField.each(() -> StreamTokenizer_AccessInvalidFieldMonitor.StreamTokenizer_AccessInvalidField_nexttoken_eol_num++, true, m -> {
			m.Prop_1_event_nexttoken_eol(joinpoint, s, t);
			if (m.StreamTokenizer_AccessInvalidFieldMonitor_Prop_1_Category_fail) {
				m.Prop_1_handler_fail(joinpoint);
			}
		}, s);
	}

	public static void StreamTokenizer_AccessInvalidField_nexttoken_eofEvent(JoinPoint.StaticPart joinpoint, StreamTokenizer s, int t) {
		// Creation event.
		StreamTokenizer_AccessInvalidField.each(() -> StreamTokenizer_AccessInvalidFieldMonitor.StreamTokenizer_AccessInvalidField_nexttoken_eof_num++, true, m -> {
			m.Prop_1_event_nexttoken_eof(joinpoint, s, t);
			if (m.StreamTokenizer_AccessInvalidFieldMonitor_Prop_1_Category_fail) {
				m.Prop_1_handler_fail(joinpoint);
			}
		}, s);
	}

	/**
	 * One parameter, the piped input stream; create and create_oi make monitors.
	 */
	private static final Spec<PipedInputStream_UnconnectedReadMonitor, PipedInputStream_UnconnectedReadMonitor_Set> PipedInputStream_UnconnectedRead = new Spec<>(
			PipedInputStream_UnconnectedReadMonitorAspect.PipedInputStream_UnconnectedRead_MOPLock, 1, (tau, refs) -> new PipedInputStream_UnconnectedReadMonitor(),
			m -> (PipedInputStream_UnconnectedReadMonitor) m.clone(), PipedInputStream_UnconnectedReadMonitor_Set::new, null);

	public static void PipedInputStream_UnconnectedRead_createEvent(JoinPoint.StaticPart joinpoint, PipedInputStream i) {
		// Creation event.
		PipedInputStream_UnconnectedRead.event(() -> PipedInputStream_UnconnectedReadMonitor.PipedInputStream_UnconnectedRead_create_num++, true,
				set -> set.event_create(joinpoint, i), i);
	}

	public static void PipedInputStream_UnconnectedRead_create_oiEvent(JoinPoint.StaticPart joinpoint, PipedInputStream i) {
		// Creation event.
		PipedInputStream_UnconnectedRead.event(() -> PipedInputStream_UnconnectedReadMonitor.PipedInputStream_UnconnectedRead_create_oi_num++, true,
				set -> set.event_create_oi(joinpoint, i), i);
	}

	public static void PipedInputStream_UnconnectedRead_create_ioEvent(JoinPoint.StaticPart joinpoint, PipedInputStream i) {
		// Not a creation event.
		PipedInputStream_UnconnectedRead.event(() -> PipedInputStream_UnconnectedReadMonitor.PipedInputStream_UnconnectedRead_create_io_num++, false,
				set -> set.event_create_io(joinpoint, i), i);
	}

	public static void PipedInputStream_UnconnectedRead_connect1Event(JoinPoint.StaticPart joinpoint, PipedInputStream i) {
		// Not a creation event.
		PipedInputStream_UnconnectedRead.event(() -> PipedInputStream_UnconnectedReadMonitor.PipedInputStream_UnconnectedRead_connect1_num++, false,
				set -> set.event_connect1(joinpoint, i), i);
	}

	public static void PipedInputStream_UnconnectedRead_connect2Event(JoinPoint.StaticPart joinpoint, PipedInputStream i) {
		// Not a creation event.
		PipedInputStream_UnconnectedRead.event(() -> PipedInputStream_UnconnectedReadMonitor.PipedInputStream_UnconnectedRead_connect2_num++, false,
				set -> set.event_connect2(joinpoint, i), i);
	}

	public static void PipedInputStream_UnconnectedRead_readEvent(JoinPoint.StaticPart joinpoint, PipedInputStream i) {
		// Not a creation event.
		PipedInputStream_UnconnectedRead.event(() -> PipedInputStream_UnconnectedReadMonitor.PipedInputStream_UnconnectedRead_read_num++, false,
				set -> set.event_read(joinpoint, i), i);
	}

	/**
	 * One parameter, the piped output stream; create and create_io make monitors.
	 */
	private static final Spec<PipedOutputStream_UnconnectedWriteMonitor, PipedOutputStream_UnconnectedWriteMonitor_Set> PipedOutputStream_UnconnectedWrite = new Spec<>(
			PipedOutputStream_UnconnectedWriteMonitorAspect.PipedOutputStream_UnconnectedWrite_MOPLock, 1, (tau, refs) -> new PipedOutputStream_UnconnectedWriteMonitor(),
			m -> (PipedOutputStream_UnconnectedWriteMonitor) m.clone(), PipedOutputStream_UnconnectedWriteMonitor_Set::new, null);

	public static void PipedOutputStream_UnconnectedWrite_createEvent(JoinPoint.StaticPart joinpoint, PipedOutputStream o) {
		// Creation event.
		PipedOutputStream_UnconnectedWrite.event(() -> PipedOutputStream_UnconnectedWriteMonitor.PipedOutputStream_UnconnectedWrite_create_num++, true,
				set -> set.event_create(joinpoint, o), o);
	}

	public static void PipedOutputStream_UnconnectedWrite_create_ioEvent(JoinPoint.StaticPart joinpoint, PipedOutputStream o) {
		// Creation event.
		PipedOutputStream_UnconnectedWrite.event(() -> PipedOutputStream_UnconnectedWriteMonitor.PipedOutputStream_UnconnectedWrite_create_io_num++, true,
				set -> set.event_create_io(joinpoint, o), o);
	}

	public static void PipedOutputStream_UnconnectedWrite_create_oiEvent(JoinPoint.StaticPart joinpoint, PipedOutputStream o) {
		// Not a creation event.
		PipedOutputStream_UnconnectedWrite.event(() -> PipedOutputStream_UnconnectedWriteMonitor.PipedOutputStream_UnconnectedWrite_create_oi_num++, false,
				set -> set.event_create_oi(joinpoint, o), o);
	}

	public static void PipedOutputStream_UnconnectedWrite_connect1Event(JoinPoint.StaticPart joinpoint, PipedOutputStream o) {
		// Not a creation event.
		PipedOutputStream_UnconnectedWrite.event(() -> PipedOutputStream_UnconnectedWriteMonitor.PipedOutputStream_UnconnectedWrite_connect1_num++, false,
				set -> set.event_connect1(joinpoint, o), o);
	}

	public static void PipedOutputStream_UnconnectedWrite_connect2Event(JoinPoint.StaticPart joinpoint, PipedOutputStream o) {
		// Not a creation event.
		PipedOutputStream_UnconnectedWrite.event(() -> PipedOutputStream_UnconnectedWriteMonitor.PipedOutputStream_UnconnectedWrite_connect2_num++, false,
				set -> set.event_connect2(joinpoint, o), o);
	}

	public static void PipedOutputStream_UnconnectedWrite_writeEvent(JoinPoint.StaticPart joinpoint, PipedOutputStream o) {
		// Not a creation event.
		PipedOutputStream_UnconnectedWrite.event(() -> PipedOutputStream_UnconnectedWriteMonitor.PipedOutputStream_UnconnectedWrite_write_num++, false,
				set -> set.event_write(joinpoint, o), o);
	}

	/**
	 * Positions: 0 a thread, 1 the input stream, 2 the output stream; the creator keeps refs[1]
	 * and refs[2], which all create events bind. Holders are on. Example: create1 makes {null, i,
	 * o} at tau 0; write(o, t) clones it into {t, i, o} through node {o} and stamps {t, null, o}.
	 */
	private static final Spec<PipedStream_SingleThreadMonitor, PipedStream_SingleThreadMonitor_Set> PipedStream_SingleThread = new Spec<>(
			PipedStream_SingleThreadMonitorAspect.PipedStream_SingleThread_MOPLock, 3,
			(tau, refs) -> new PipedStream_SingleThreadMonitor(tau, refs[1], refs[2]), m -> (PipedStream_SingleThreadMonitor) m.clone(),
			PipedStream_SingleThreadMonitor_Set::new, PipedStream_SingleThreadDisableHolder::new);

	public static void PipedStream_SingleThread_create1Event(JoinPoint.StaticPart joinpoint, PipedOutputStream o, PipedInputStream i) {
		// Arguments come as (o, i) but fill positions 2 and 1; the thread is unbound.
		PipedStream_SingleThread.event(() -> PipedStream_SingleThreadMonitor.PipedStream_SingleThread_create1_num++, true,
				set -> set.event_create1(joinpoint, o, i), UNBOUND, i, o);
	}

	public static void PipedStream_SingleThread_create2Event(JoinPoint.StaticPart joinpoint, PipedInputStream i, PipedOutputStream o) {
		// Creation event binding i and o.
		PipedStream_SingleThread.event(() -> PipedStream_SingleThreadMonitor.PipedStream_SingleThread_create2_num++, true,
				set -> set.event_create2(joinpoint, i, o), UNBOUND, i, o);
	}

	public static void PipedStream_SingleThread_create3Event(JoinPoint.StaticPart joinpoint, PipedInputStream i, PipedOutputStream o) {
		// Creation event binding i and o.
		PipedStream_SingleThread.event(() -> PipedStream_SingleThreadMonitor.PipedStream_SingleThread_create3_num++, true,
				set -> set.event_create3(joinpoint, i, o), UNBOUND, i, o);
	}

	public static void PipedStream_SingleThread_create4Event(JoinPoint.StaticPart joinpoint, PipedOutputStream o, PipedInputStream i) {
		// Creation event; arguments (o, i) map to positions 2 and 1.
		PipedStream_SingleThread.event(() -> PipedStream_SingleThreadMonitor.PipedStream_SingleThread_create4_num++, true,
				set -> set.event_create4(joinpoint, o, i), UNBOUND, i, o);
	}

	public static void PipedStream_SingleThread_writeEvent(JoinPoint.StaticPart joinpoint, PipedOutputStream o, Thread t) {
		// Binds the thread and output stream, widening pair monitors with t.
		PipedStream_SingleThread.event(() -> PipedStream_SingleThreadMonitor.PipedStream_SingleThread_write_num++, false,
				set -> set.event_write(joinpoint, o, t), t, UNBOUND, o);
	}

	public static void PipedStream_SingleThread_readEvent(JoinPoint.StaticPart joinpoint, PipedInputStream i, Thread t) {
		// Binds the thread and input stream.
		PipedStream_SingleThread.event(() -> PipedStream_SingleThreadMonitor.PipedStream_SingleThread_read_num++, false,
				set -> set.event_read(joinpoint, i, t), t, i, UNBOUND);
	}

	/**
	 * Positions 0 the ByteArrayOutputStream, 1 a stream built on it.
	 */
	private static final Spec<ByteArrayOutputStream_FlushBeforeRetrieveMonitor, ?> ByteArrayOutputStream_FlushBeforeRetrieve = new Spec<>(
			ByteArrayOutputStream_FlushBeforeRetrieveMonitorAspect.ByteArrayOutputStream_FlushBeforeRetrieve_MOPLock, 2, (tau, refs) -> new ByteArrayOutputStream_FlushBeforeRetrieveMonitor(),
			m -> (ByteArrayOutputStream_FlushBeforeRetrieveMonitor) m.clone(), null, null);

	public static void ByteArrayOutputStream_FlushBeforeRetrieve_outputstreaminitEvent(JoinPoint.StaticPart joinpoint, ByteArrayOutputStream b, OutputStream o) {
		// The only creation event, binding both.
		ByteArrayOutputStream_FlushBeforeRetrieve.each(() -> ByteArrayOutputStream_FlushBeforeRetrieveMonitor.ByteArrayOutputStream_FlushBeforeRetrieve_outputstreaminit_num++, true, m -> {
			m.Prop_1_event_outputstreaminit(joinpoint, b, o);
			if (m.ByteArrayOutputStream_FlushBeforeRetrieveMonitor_Prop_1_Category_fail) {
				m.Prop_1_handler_fail(joinpoint);
			}
		}, b, o);
	}

	public static void ByteArrayOutputStream_FlushBeforeRetrieve_writeEvent(JoinPoint.StaticPart joinpoint, OutputStream o) {
		// Binds the wrapping stream alone.
		ByteArrayOutputStream_FlushBeforeRetrieve.each(() -> ByteArrayOutputStream_FlushBeforeRetrieveMonitor.ByteArrayOutputStream_FlushBeforeRetrieve_write_num++, false, m -> {
			m.Prop_1_event_write(joinpoint, o);
			if (m.ByteArrayOutputStream_FlushBeforeRetrieveMonitor_Prop_1_Category_fail) {
				m.Prop_1_handler_fail(joinpoint);
			}
		}, UNBOUND, o);
	}

	public static void ByteArrayOutputStream_FlushBeforeRetrieve_flushEvent(JoinPoint.StaticPart joinpoint, OutputStream o) {
		// Binds the wrapping stream alone.
		ByteArrayOutputStream_FlushBeforeRetrieve.each(() -> ByteArrayOutputStream_FlushBeforeRetrieveMonitor.ByteArrayOutputStream_FlushBeforeRetrieve_flush_num++, false, m -> {
			m.Prop_1_event_flush(joinpoint, o);
			if (m.ByteArrayOutputStream_FlushBeforeRetrieveMonitor_Prop_1_Category_fail) {
				m.Prop_1_handler_fail(joinpoint);
			}
		}, UNBOUND, o);
	}

	public static void ByteArrayOutputStream_FlushBeforeRetrieve_closeEvent(JoinPoint.StaticPart joinpoint, OutputStream o) {
		// Same binding as flush.
		ByteArrayOutputStream_FlushBeforeRetrieve.each(() -> ByteArrayOutputStream_FlushBeforeRetrieveMonitor.ByteArrayOutputStream_FlushBeforeRetrieve_close_num++, false, m -> {
			m.Prop_1_event_close(joinpoint, o);
			if (m.ByteArrayOutputStream_FlushBeforeRetrieveMonitor_Prop_1_Category_fail) {
				m.Prop_1_handler_fail(joinpoint);
			}
		}, UNBOUND, o);
	}

	public static void ByteArrayOutputStream_FlushBeforeRetrieve_tobytearrayEvent(JoinPoint.StaticPart joinpoint, ByteArrayOutputStream b) {
		// Binds the byte array stream alone, reaching monitors of all streams on it.
		ByteArrayOutputStream_FlushBeforeRetrieve.each(() -> ByteArrayOutputStream_FlushBeforeRetrieveMonitor.ByteArrayOutputStream_FlushBeforeRetrieve_tobytearray_num++, false, m -> {
			m.Prop_1_event_tobytearray(joinpoint, b);
			if (m.ByteArrayOutputStream_FlushBeforeRetrieveMonitor_Prop_1_Category_fail) {
				m.Prop_1_handler_fail(joinpoint);
			}
		}, b, UNBOUND);
	}

	public static void ByteArrayOutputStream_FlushBeforeRetrieve_tostringEvent(JoinPoint.StaticPart joinpoint, ByteArrayOutputStream b) {
		// Same binding as tobytearray.
		ByteArrayOutputStream_FlushBeforeRetrieve.each(() -> ByteArrayOutputStream_FlushBeforeRetrieveMonitor.ByteArrayOutputStream_FlushBeforeRetrieve_tostring_num++, false, m -> {
			m.Prop_1_event_tostring(joinpoint, b);
			if (m.ByteArrayOutputStream_FlushBeforeRetrieveMonitor_Prop_1_Category_fail) {
				m.Prop_1_handler_fail(joinpoint);
			}
		}, b, UNBOUND);
	}

	/**
	 * One parameter, the reader; getreader creates.
	 */
	private static final Spec<Console_CloseReaderMonitor, ?> Console_CloseReader = new Spec<>(
			Console_CloseReaderMonitorAspect.Console_CloseReader_MOPLock, 1, (tau, refs) -> new Console_CloseReaderMonitor(),
			m -> (Console_CloseReaderMonitor) m.clone(), null, null);

	public static void Console_CloseReader_getreaderEvent(JoinPoint.StaticPart joinpoint, Reader r) {
		// Creation event; the match handler runs when the flag is set.
		Console_CloseReader.each(() -> Console_CloseReaderMonitor.Console_CloseReader_getreader_num++, true, m -> {
			m.Prop_1_event_getreader(joinpoint, r);
			if (m.Console_CloseReaderMonitor_Prop_1_Category_match) {
				m.Prop_1_handler_match(joinpoint);
			}
		}, r);
	}

	public static void Console_CloseReader_closeEvent(JoinPoint.StaticPart joinpoint, Reader r) {
		// Not a creation event.
		Console_CloseReader.each(() -> Console_CloseReaderMonitor.Console_CloseReader_close_num++, false, m -> {
			m.Prop_1_event_close(joinpoint, r);
			if (m.Console_CloseReaderMonitor_Prop_1_Category_match) {
				m.Prop_1_handler_match(joinpoint);
			}
		}, r);
	}

	/**
	 * One parameter, the writer; getwriter creates.
	 */
	private static final Spec<Console_CloseWriterMonitor, ?> Console_CloseWriter = new Spec<>(
			Console_CloseWriterMonitorAspect.Console_CloseWriter_MOPLock, 1, (tau, refs) -> new Console_CloseWriterMonitor(),
			m -> (Console_CloseWriterMonitor) m.clone(), null, null);

	public static void Console_CloseWriter_getwriterEvent(JoinPoint.StaticPart joinpoint, Writer w) {
		// Creation event.
		Console_CloseWriter.each(() -> Console_CloseWriterMonitor.Console_CloseWriter_getwriter_num++, true, m -> {
			m.Prop_1_event_getwriter(joinpoint, w);
			if (m.Console_CloseWriterMonitor_Prop_1_Category_match) {
				m.Prop_1_handler_match(joinpoint);
			}
		}, w);
	}

	public static void Console_CloseWriter_closeEvent(JoinPoint.StaticPart joinpoint, Writer w) {
		// Not a creation event.
		Console_CloseWriter.each(() -> Console_CloseWriterMonitor.Console_CloseWriter_close_num++, false, m -> {
			m.Prop_1_event_close(joinpoint, w);
			if (m.Console_CloseWriterMonitor_Prop_1_Category_match) {
				m.Prop_1_handler_match(joinpoint);
			}
		}, w);
	}

	/**
	 * One parameter, the password; the creator keeps tau, but with holders null no stamps are
	 * kept.
	 */
	private static final Spec<Console_FillZeroPasswordMonitor, ?> Console_FillZeroPassword = new Spec<>(
			Console_FillZeroPasswordMonitorAspect.Console_FillZeroPassword_MOPLock, 1, (tau, refs) -> new Console_FillZeroPasswordMonitor(tau),
			m -> (Console_FillZeroPasswordMonitor) m.clone(), null, null);

	public static void Console_FillZeroPassword_readEvent(JoinPoint.StaticPart joinpoint, Object pwd) {
		// Creation event; a null pwd drops the call.
		Console_FillZeroPassword.each(() -> Console_FillZeroPasswordMonitor.Console_FillZeroPassword_read_num++, true, m -> {
			m.Prop_1_event_read(joinpoint, pwd);
			if (m.Console_FillZeroPasswordMonitor_Prop_1_Category_violation) {
				m.Prop_1_handler_violation(joinpoint);
			}
		}, pwd);
	}

	public static void Console_FillZeroPassword_obliterateEvent(JoinPoint.StaticPart joinpoint, Object pwd) {
		// Also a creation event.
		Console_FillZeroPassword.each(() -> Console_FillZeroPasswordMonitor.Console_FillZeroPassword_obliterate_num++, true, m -> {
			m.Prop_1_event_obliterate(joinpoint, pwd);
			if (m.Console_FillZeroPasswordMonitor_Prop_1_Category_violation) {
				m.Prop_1_handler_violation(joinpoint);
			}
		}, pwd);
	}

	public static void Console_FillZeroPassword_endProgEvent(JoinPoint.StaticPart joinpoint) {
		// Binds nothing yet creates: with no monitor at the empty binding one is made there, then
		// each hands the event to all live monitors, since the empty binding's node lists them
		// all.
		Console_FillZeroPassword.each(() -> Console_FillZeroPasswordMonitor.Console_FillZeroPassword_endProg_num++, true, m -> {
			m.Prop_1_event_endProg(joinpoint);
			if (m.Console_FillZeroPasswordMonitor_Prop_1_Category_violation) {
				m.Prop_1_handler_violation(joinpoint);
			}
		}, UNBOUND);
	}


	/**
	 * Arity 0, no _Set.
	 */
	private static final Spec<Dictionary_NullKeyOrValueMonitor, ?> Dictionary_NullKeyOrValue = new Spec<>(
			Dictionary_NullKeyOrValueMonitorAspect.Dictionary_NullKeyOrValue_MOPLock, 0, (tau, refs) -> new Dictionary_NullKeyOrValueMonitor(),
			m -> (Dictionary_NullKeyOrValueMonitor) m.clone(), null, null);

	public static void Dictionary_NullKeyOrValue_putnullEvent(JoinPoint.StaticPart joinpoint, Dictionary d, Object key, Object value) {
		// None of d, key or value is bound, so null keys and values still reach the monitor.
		Dictionary_NullKeyOrValue.each(() -> Dictionary_NullKeyOrValueMonitor.Dictionary_NullKeyOrValue_putnull_num++, true,
				m -> m.event_putnull(joinpoint, d, key, value));
	}

	/**
	 * Arity 0, no _Set.
	 */
	private static final Spec<EnumMap_NonNullMonitor, ?> EnumMap_NonNull = new Spec<>(
			EnumMap_NonNullMonitorAspect.EnumMap_NonNull_MOPLock, 0, (tau, refs) -> new EnumMap_NonNullMonitor(),
			m -> (EnumMap_NonNullMonitor) m.clone(), null, null);

	public static void EnumMap_NonNull_insertnullEvent(JoinPoint.StaticPart joinpoint, Map m) {
		// The lambda parameter is named monitor because m is taken by the method parameter.
		EnumMap_NonNull.each(() -> EnumMap_NonNullMonitor.EnumMap_NonNull_insertnull_num++, true,
				monitor -> monitor.event_insertnull(joinpoint, m));
	}

	public static void EnumMap_NonNull_insertnullEvent(JoinPoint.StaticPart joinpoint, Object e) {
		// Overload for single elements; e is not bound.
		EnumMap_NonNull.each(() -> EnumMap_NonNullMonitor.EnumMap_NonNull_insertnull_num++, true,
				m -> m.event_insertnull(joinpoint, e));
	}

	/**
	 * Arity 0, no _Set.
	 */
	private static final Spec<EnumSet_NonNullMonitor, ?> EnumSet_NonNull = new Spec<>(
			EnumSet_NonNullMonitorAspect.EnumSet_NonNull_MOPLock, 0, (tau, refs) -> new EnumSet_NonNullMonitor(),
			m -> (EnumSet_NonNullMonitor) m.clone(), null, null);

	public static void EnumSet_NonNull_insertnullEvent(JoinPoint.StaticPart joinpoint, Collection c) {
		// c is not bound.
		EnumSet_NonNull.each(() -> EnumSet_NonNullMonitor.EnumSet_NonNull_insertnull_num++, true,
				m -> m.event_insertnull(joinpoint, c));
	}

	public static void EnumSet_NonNull_insertnullEvent(JoinPoint.StaticPart joinpoint, Object e) {
		// e is not bound.
		EnumSet_NonNull.each(() -> EnumSet_NonNullMonitor.EnumSet_NonNull_insertnull_num++, true,
				m -> m.event_insertnull(joinpoint, e));
	}

	/**
	 * Positions 0 the map, 1 a collection view of it.
	 */
	private static final Spec<Map_CollectionViewAddMonitor, ?> Map_CollectionViewAdd = new Spec<>(
			Map_CollectionViewAddMonitorAspect.Map_CollectionViewAdd_MOPLock, 2, (tau, refs) -> new Map_CollectionViewAddMonitor(),
			m -> (Map_CollectionViewAddMonitor) m.clone(), null, null);

	public static void Map_CollectionViewAdd_getsetEvent(JoinPoint.StaticPart joinpoint, Map m, Collection c) {
		// The lambda parameter is named monitor because m is the map; the only creation event.
		Map_CollectionViewAdd.each(() -> Map_CollectionViewAddMonitor.Map_CollectionViewAdd_getset_num++, true, monitor -> {
			monitor.Prop_1_event_getset(joinpoint, m, c);
			if (monitor.Map_CollectionViewAddMonitor_Prop_1_Category_match) {
				monitor.Prop_1_handler_match(joinpoint);
			}
		}, m, c);
	}

	public static void Map_CollectionViewAdd_addEvent(JoinPoint.StaticPart joinpoint, Collection c) {
		// Binds the view alone.
		Map_CollectionViewAdd.each(() -> Map_CollectionViewAddMonitor.Map_CollectionViewAdd_add_num++, false, m -> {
			m.Prop_1_event_add(joinpoint, c);
			if (m.Map_CollectionViewAddMonitor_Prop_1_Category_match) {
				m.Prop_1_handler_match(joinpoint);
			}
		}, UNBOUND, c);
	}

	/**
	 * Arity 0, no _Set.
	 */
	private static final Spec<Map_ItselfAsKeyMonitor, ?> Map_ItselfAsKey = new Spec<>(
			Map_ItselfAsKeyMonitorAspect.Map_ItselfAsKey_MOPLock, 0, (tau, refs) -> new Map_ItselfAsKeyMonitor(),
			m -> (Map_ItselfAsKeyMonitor) m.clone(), null, null);

	public static void Map_ItselfAsKey_putEvent(JoinPoint.StaticPart joinpoint, Map map, Object key, Object value) {
		// map, key and value are passed unbound.
		Map_ItselfAsKey.each(() -> Map_ItselfAsKeyMonitor.Map_ItselfAsKey_put_num++, true,
				m -> m.event_put(joinpoint, map, key, value));
	}

	public static void Map_ItselfAsKey_putallEvent(JoinPoint.StaticPart joinpoint, Map map, Map src) {
		// Creation event.
		Map_ItselfAsKey.each(() -> Map_ItselfAsKeyMonitor.Map_ItselfAsKey_putall_num++, true,
				m -> m.event_putall(joinpoint, map, src));
	}

	/**
	 * Arity 0, no _Set.
	 */
	private static final Spec<Map_ItselfAsValueMonitor, ?> Map_ItselfAsValue = new Spec<>(
			Map_ItselfAsValueMonitorAspect.Map_ItselfAsValue_MOPLock, 0, (tau, refs) -> new Map_ItselfAsValueMonitor(),
			m -> (Map_ItselfAsValueMonitor) m.clone(), null, null);

	public static void Map_ItselfAsValue_putEvent(JoinPoint.StaticPart joinpoint, Map map, Object key, Object value) {
		// Creation event.
		Map_ItselfAsValue.each(() -> Map_ItselfAsValueMonitor.Map_ItselfAsValue_put_num++, true,
				m -> m.event_put(joinpoint, map, key, value));
	}

	public static void Map_ItselfAsValue_putallEvent(JoinPoint.StaticPart joinpoint, Map map, Map src) {
		// Creation event.
		Map_ItselfAsValue.each(() -> Map_ItselfAsValueMonitor.Map_ItselfAsValue_putall_num++, true,
				m -> m.event_putall(joinpoint, map, src));
	}

	/**
	 * Positions 0 the target map t, 1 the source s.
	 */
	private static final Spec<Map_UnsynchronizedAddAllMonitor, Map_UnsynchronizedAddAllMonitor_Set> Map_UnsynchronizedAddAll = new Spec<>(
			Map_UnsynchronizedAddAllMonitorAspect.Map_UnsynchronizedAddAll_MOPLock, 2, (tau, refs) -> new Map_UnsynchronizedAddAllMonitor(),
			m -> (Map_UnsynchronizedAddAllMonitor) m.clone(), Map_UnsynchronizedAddAllMonitor_Set::new, null);

	public static void Map_UnsynchronizedAddAll_enterEvent(JoinPoint.StaticPart joinpoint, Map t, Map s) {
		// Creation event binding both.
		Map_UnsynchronizedAddAll.event(() -> Map_UnsynchronizedAddAllMonitor.Map_UnsynchronizedAddAll_enter_num++, true,
				set -> set.event_enter(joinpoint, t, s), t, s);
	}

	public static void Map_UnsynchronizedAddAll_modifyEvent(JoinPoint.StaticPart joinpoint, Map s) {
		// Binds the source alone.
		Map_UnsynchronizedAddAll.event(() -> Map_UnsynchronizedAddAllMonitor.Map_UnsynchronizedAddAll_modify_num++, false,
				set -> set.event_modify(joinpoint, s), UNBOUND, s);
	}

	public static void Map_UnsynchronizedAddAll_leaveEvent(JoinPoint.StaticPart joinpoint, Map t, Map s) {
		// Not a creation event.
		Map_UnsynchronizedAddAll.event(() -> Map_UnsynchronizedAddAllMonitor.Map_UnsynchronizedAddAll_leave_num++, false,
				set -> set.event_leave(joinpoint, t, s), t, s);
	}

	/**
	 * Arity 0 with a _Set.
	 */
	private static final Spec<PriorityQueue_NonComparableMonitor, PriorityQueue_NonComparableMonitor_Set> PriorityQueue_NonComparable = new Spec<>(
			PriorityQueue_NonComparableMonitorAspect.PriorityQueue_NonComparable_MOPLock, 0, (tau, refs) -> new PriorityQueue_NonComparableMonitor(),
			m -> (PriorityQueue_NonComparableMonitor) m.clone(), PriorityQueue_NonComparableMonitor_Set::new, null);

	public static void PriorityQueue_NonComparable_insertnullEvent(JoinPoint.StaticPart joinpoint, Collection c) {
		// c is not bound.
		PriorityQueue_NonComparable.event(() -> PriorityQueue_NonComparableMonitor.PriorityQueue_NonComparable_insertnull_num++, true,
				set -> set.event_insertnull(joinpoint, c));
	}

	public static void PriorityQueue_NonComparable_insertnullEvent(JoinPoint.StaticPart joinpoint, Object e) {
		// e is not bound.
		PriorityQueue_NonComparable.event(() -> PriorityQueue_NonComparableMonitor.PriorityQueue_NonComparable_insertnull_num++, true,
				set -> set.event_insertnull(joinpoint, e));
	}

	/**
	 * Arity 0 with a _Set.
	 */
	private static final Spec<PriorityQueue_NonNullMonitor, PriorityQueue_NonNullMonitor_Set> PriorityQueue_NonNull = new Spec<>(
			PriorityQueue_NonNullMonitorAspect.PriorityQueue_NonNull_MOPLock, 0, (tau, refs) -> new PriorityQueue_NonNullMonitor(),
			m -> (PriorityQueue_NonNullMonitor) m.clone(), PriorityQueue_NonNullMonitor_Set::new, null);

	public static void PriorityQueue_NonNull_insertnullEvent(JoinPoint.StaticPart joinpoint, Collection c) {
		// Creation event.
		PriorityQueue_NonNull.event(() -> PriorityQueue_NonNullMonitor.PriorityQueue_NonNull_insertnull_num++, true,
				set -> set.event_insertnull(joinpoint, c));
	}

	public static void PriorityQueue_NonNull_insertnullEvent(JoinPoint.StaticPart joinpoint, Object e) {
		// Creation event.
		PriorityQueue_NonNull.event(() -> PriorityQueue_NonNullMonitor.PriorityQueue_NonNull_insertnull_num++, true,
				set -> set.event_insertnull(joinpoint, e));
	}

	/**
	 * Arity 0 with a _Set; the set itself is not bound.
	 */
	private static final Spec<Set_ItselfAsElementMonitor, Set_ItselfAsElementMonitor_Set> Set_ItselfAsElement = new Spec<>(
			Set_ItselfAsElementMonitorAspect.Set_ItselfAsElement_MOPLock, 0, (tau, refs) -> new Set_ItselfAsElementMonitor(),
			m -> (Set_ItselfAsElementMonitor) m.clone(), Set_ItselfAsElementMonitor_Set::new, null);

	public static void Set_ItselfAsElement_addEvent(JoinPoint.StaticPart joinpoint, Set s, Object elem) {
		// s and elem are passed unbound.
		Set_ItselfAsElement.event(() -> Set_ItselfAsElementMonitor.Set_ItselfAsElement_add_num++, true,
				set -> set.event_add(joinpoint, s, elem));
	}

	public static void Set_ItselfAsElement_addallEvent(JoinPoint.StaticPart joinpoint, Set s, Collection src) {
		// Creation event.
		Set_ItselfAsElement.event(() -> Set_ItselfAsElementMonitor.Set_ItselfAsElement_addall_num++, true,
				set -> set.event_addall(joinpoint, s, src));
	}

	/**
	 * Arity 0 with a _Set.
	 */
	private static final Spec<TreeMap_ComparableMonitor, TreeMap_ComparableMonitor_Set> TreeMap_Comparable = new Spec<>(
			TreeMap_ComparableMonitorAspect.TreeMap_Comparable_MOPLock, 0, (tau, refs) -> new TreeMap_ComparableMonitor(),
			m -> (TreeMap_ComparableMonitor) m.clone(), TreeMap_ComparableMonitor_Set::new, null);

	public static void TreeMap_Comparable_putallEvent(JoinPoint.StaticPart joinpoint, Map src) {
		// Creation event.
		TreeMap_Comparable.event(() -> TreeMap_ComparableMonitor.TreeMap_Comparable_putall_num++, true,
				set -> set.event_putall(joinpoint, src));
	}

	public static void TreeMap_Comparable_putEvent(JoinPoint.StaticPart joinpoint, Object key) {
		// A null key is still delivered, since nothing is bound.
		TreeMap_Comparable.event(() -> TreeMap_ComparableMonitor.TreeMap_Comparable_put_num++, true,
				set -> set.event_put(joinpoint, key));
	}

	public static void TreeMap_Comparable_createEvent(JoinPoint.StaticPart joinpoint, Map src) {
		// Creation event.
		TreeMap_Comparable.event(() -> TreeMap_ComparableMonitor.TreeMap_Comparable_create_num++, true,
				set -> set.event_create(joinpoint, src));
	}

	/**
	 * Arity 0 with a _Set.
	 */
	private static final Spec<TreeSet_ComparableMonitor, TreeSet_ComparableMonitor_Set> TreeSet_Comparable = new Spec<>(
			TreeSet_ComparableMonitorAspect.TreeSet_Comparable_MOPLock, 0, (tau, refs) -> new TreeSet_ComparableMonitor(),
			m -> (TreeSet_ComparableMonitor) m.clone(), TreeSet_ComparableMonitor_Set::new, null);

	public static void TreeSet_Comparable_addallEvent(JoinPoint.StaticPart joinpoint, Collection c) {
		// Creation event.
		TreeSet_Comparable.event(() -> TreeSet_ComparableMonitor.TreeSet_Comparable_addall_num++, true,
				set -> set.event_addall(joinpoint, c));
	}

	public static void TreeSet_Comparable_addEvent(JoinPoint.StaticPart joinpoint, Object e) {
		// e is not bound.
		TreeSet_Comparable.event(() -> TreeSet_ComparableMonitor.TreeSet_Comparable_add_num++, true,
				set -> set.event_add(joinpoint, e));
	}

	/**
	 * One parameter, the input stream; close creates, manipulate does not.
	 */
	private static final Spec<Properties_ManipulateAfterLoadMonitor, Properties_ManipulateAfterLoadMonitor_Set> Properties_ManipulateAfterLoad = new Spec<>(
			Properties_ManipulateAfterLoadMonitorAspect.Properties_ManipulateAfterLoad_MOPLock, 1, (tau, refs) -> new Properties_ManipulateAfterLoadMonitor(),
			m -> (Properties_ManipulateAfterLoadMonitor) m.clone(), Properties_ManipulateAfterLoadMonitor_Set::new, null);

	public static void Properties_ManipulateAfterLoad_manipulateEvent(JoinPoint.StaticPart joinpoint, InputStream i) {
		// Not a creation event.
		Properties_ManipulateAfterLoad.event(() -> Properties_ManipulateAfterLoadMonitor.Properties_ManipulateAfterLoad_manipulate_num++, false,
				set -> set.event_manipulate(joinpoint, i), i);
	}

	public static void Properties_ManipulateAfterLoad_closeEvent(JoinPoint.StaticPart joinpoint, InputStream i) {
		// Creation event.
		Properties_ManipulateAfterLoad.event(() -> Properties_ManipulateAfterLoadMonitor.Properties_ManipulateAfterLoad_close_num++, true,
				set -> set.event_close(joinpoint, i), i);
	}

	/**
	 * One parameter, the list.
	 */
	private static final Spec<ResourceBundleControl_MutateFormatListMonitor, ResourceBundleControl_MutateFormatListMonitor_Set> ResourceBundleControl_MutateFormatList = new Spec<>(
			ResourceBundleControl_MutateFormatListMonitorAspect.ResourceBundleControl_MutateFormatList_MOPLock, 1,
			(tau, refs) -> new ResourceBundleControl_MutateFormatListMonitor(), m -> (ResourceBundleControl_MutateFormatListMonitor) m.clone(),
			ResourceBundleControl_MutateFormatListMonitor_Set::new, null);

	public static void ResourceBundleControl_MutateFormatList_createEvent(JoinPoint.StaticPart joinpoint, List l) {
		// Creation event.
		ResourceBundleControl_MutateFormatList.event(() -> ResourceBundleControl_MutateFormatListMonitor.ResourceBundleControl_MutateFormatList_create_num++, true,
				set -> set.event_create(joinpoint, l), l);
	}

	public static void ResourceBundleControl_MutateFormatList_mutateEvent(JoinPoint.StaticPart joinpoint, List l) {
		// Not a creation event.
		ResourceBundleControl_MutateFormatList.event(() -> ResourceBundleControl_MutateFormatListMonitor.ResourceBundleControl_MutateFormatList_mutate_num++, false,
				set -> set.event_mutate(joinpoint, l), l);
	}


	/**
	 * One parameter, the thread.
	 */
	private static final Spec<Thread_StartOnceMonitor, Thread_StartOnceMonitor_Set> Thread_StartOnce = new Spec<>(
			Thread_StartOnceMonitorAspect.Thread_StartOnce_MOPLock, 1, (tau, refs) -> new Thread_StartOnceMonitor(),
			m -> (Thread_StartOnceMonitor) m.clone(), Thread_StartOnceMonitor_Set::new, null);

	public static void Thread_StartOnce_startEvent(JoinPoint.StaticPart joinpoint, Thread t) {
		// Creation event; a second start finds the live monitor and only delivers.
		Thread_StartOnce.event(() -> Thread_StartOnceMonitor.Thread_StartOnce_start_num++, true,
				set -> set.event_start(joinpoint, t), t);
	}

	/**
	 * One parameter, the thread; both events create.
	 */
	private static final Spec<Thread_SetDaemonBeforeStartMonitor, Thread_SetDaemonBeforeStartMonitor_Set> Thread_SetDaemonBeforeStart = new Spec<>(
			Thread_SetDaemonBeforeStartMonitorAspect.Thread_SetDaemonBeforeStart_MOPLock, 1, (tau, refs) -> new Thread_SetDaemonBeforeStartMonitor(),
			m -> (Thread_SetDaemonBeforeStartMonitor) m.clone(), Thread_SetDaemonBeforeStartMonitor_Set::new, null);

	public static void Thread_SetDaemonBeforeStart_startEvent(JoinPoint.StaticPart joinpoint, Thread t) {
		// Creation event.
		Thread_SetDaemonBeforeStart.event(() -> Thread_SetDaemonBeforeStartMonitor.Thread_SetDaemonBeforeStart_start_num++, true,
				set -> set.event_start(joinpoint, t), t);
	}

	public static void Thread_SetDaemonBeforeStart_setDaemonEvent(JoinPoint.StaticPart joinpoint, Thread t) {
		// Creation event.
		Thread_SetDaemonBeforeStart.event(() -> Thread_SetDaemonBeforeStartMonitor.Thread_SetDaemonBeforeStart_setDaemon_num++, true,
				set -> set.event_setDaemon(joinpoint, t), t);
	}

	/**
	 * Arity 0 with a _Set.
	 */
	private static final Spec<Runnable_OverrideRunMonitor, Runnable_OverrideRunMonitor_Set> Runnable_OverrideRun = new Spec<>(
			Runnable_OverrideRunMonitorAspect.Runnable_OverrideRun_MOPLock, 0, (tau, refs) -> new Runnable_OverrideRunMonitor(),
			m -> (Runnable_OverrideRunMonitor) m.clone(), Runnable_OverrideRunMonitor_Set::new, null);

	public static void Runnable_OverrideRun_staticinitEvent(JoinPoint.StaticPart joinpoint, Signature staticsig) {
		// Creation event.
		Runnable_OverrideRun.event(() -> Runnable_OverrideRunMonitor.Runnable_OverrideRun_staticinit_num++, true,
				set -> set.event_staticinit(joinpoint, staticsig));
	}

	/**
	 * Arity 0 with a _Set; threads are passed, not bound.
	 */
	private static final Spec<ShutdownHook_LateRegisterMonitor, ShutdownHook_LateRegisterMonitor_Set> ShutdownHook_LateRegister = new Spec<>(
			ShutdownHook_LateRegisterMonitorAspect.ShutdownHook_LateRegister_MOPLock, 0, (tau, refs) -> new ShutdownHook_LateRegisterMonitor(),
			m -> (ShutdownHook_LateRegisterMonitor) m.clone(), ShutdownHook_LateRegisterMonitor_Set::new, null);

	public static void ShutdownHook_LateRegister_registerEvent(JoinPoint.StaticPart joinpoint, Thread t) {
		// Creation event.
		ShutdownHook_LateRegister.event(() -> ShutdownHook_LateRegisterMonitor.ShutdownHook_LateRegister_register_num++, true,
				set -> set.event_register(joinpoint, t));
	}

	public static void ShutdownHook_LateRegister_unregisterEvent(JoinPoint.StaticPart joinpoint, Thread t) {
		// Creation event.
		ShutdownHook_LateRegister.event(() -> ShutdownHook_LateRegisterMonitor.ShutdownHook_LateRegister_unregister_num++, true,
				set -> set.event_unregister(joinpoint, t));
	}

	public static void ShutdownHook_LateRegister_startEvent(JoinPoint.StaticPart joinpoint, Thread t) {
		// Creation event.
		ShutdownHook_LateRegister.event(() -> ShutdownHook_LateRegisterMonitor.ShutdownHook_LateRegister_start_num++, true,
				set -> set.event_start(joinpoint, t));
	}

	/**
	 * One parameter, the thread; the two register events create, userstart and unregister do not.
	 */
	private static final Spec<ShutdownHook_PrematureStartMonitor, ?> ShutdownHook_PrematureStart = new Spec<>(
			ShutdownHook_PrematureStartMonitorAspect.ShutdownHook_PrematureStart_MOPLock, 1, (tau, refs) -> new ShutdownHook_PrematureStartMonitor(),
			m -> (ShutdownHook_PrematureStartMonitor) m.clone(), null, null);

	public static void ShutdownHook_PrematureStart_userstartEvent(JoinPoint.StaticPart joinpoint, Thread t) {
		// Not a creation event; the err handler runs when its flag is set.
		ShutdownHook_PrematureStart.each(() -> ShutdownHook_PrematureStartMonitor.ShutdownHook_PrematureStart_userstart_num++, false, m -> {
			m.Prop_1_event_userstart(joinpoint, t);
			if (m.ShutdownHook_PrematureStartMonitor_Prop_1_Category_err) {
				m.Prop_1_handler_err(joinpoint);
			}
		}, t);
	}

	public static void ShutdownHook_PrematureStart_bad_registerEvent(JoinPoint.StaticPart joinpoint, Thread t) {
		// Creation event.
		ShutdownHook_PrematureStart.each(() -> ShutdownHook_PrematureStartMonitor.ShutdownHook_PrematureStart_bad_register_num++, true, m -> {
			m.Prop_1_event_bad_register(joinpoint, t);
			if (m.ShutdownHook_PrematureStartMonitor_Prop_1_Category_err) {
				m.Prop_1_handler_err(joinpoint);
			}
		}, t);
	}

	public static void ShutdownHook_PrematureStart_unregisterEvent(JoinPoint.StaticPart joinpoint, Thread t) {
		// Not a creation event.
		ShutdownHook_PrematureStart.each(() -> ShutdownHook_PrematureStartMonitor.ShutdownHook_PrematureStart_unregister_num++, false, m -> {
			m.Prop_1_event_unregister(joinpoint, t);
			if (m.ShutdownHook_PrematureStartMonitor_Prop_1_Category_err) {
				m.Prop_1_handler_err(joinpoint);
			}
		}, t);
	}

	public static void ShutdownHook_PrematureStart_good_registerEvent(JoinPoint.StaticPart joinpoint, Thread t) {
		// Creation event.
		ShutdownHook_PrematureStart.each(() -> ShutdownHook_PrematureStartMonitor.ShutdownHook_PrematureStart_good_register_num++, true, m -> {
			m.Prop_1_event_good_register(joinpoint, t);
			if (m.ShutdownHook_PrematureStartMonitor_Prop_1_Category_err) {
				m.Prop_1_handler_err(joinpoint);
			}
		}, t);
	}

	/**
	 * One parameter, the thread; register creates.
	 */
	private static final Spec<ShutdownHook_SystemExitMonitor, ?> ShutdownHook_SystemExit = new Spec<>(
			ShutdownHook_SystemExitMonitorAspect.ShutdownHook_SystemExit_MOPLock, 1, (tau, refs) -> new ShutdownHook_SystemExitMonitor(),
			m -> (ShutdownHook_SystemExitMonitor) m.clone(), null, null);

	public static void ShutdownHook_SystemExit_registerEvent(JoinPoint.StaticPart joinpoint, Thread t) {
		// Creation event; the unsafe handler runs when the flag is set.
		ShutdownHook_SystemExit.each(() -> ShutdownHook_SystemExitMonitor.ShutdownHook_SystemExit_register_num++, true, m -> {
			m.Prop_1_event_register(joinpoint, t);
			if (m.ShutdownHook_SystemExitMonitor_Prop_1_Category_unsafe) {
				m.Prop_1_handler_unsafe(joinpoint);
			}
		}, t);
	}

	public static void ShutdownHook_SystemExit_unregisterEvent(JoinPoint.StaticPart joinpoint, Thread t) {
		// Not a creation event.
		ShutdownHook_SystemExit.each(() -> ShutdownHook_SystemExitMonitor.ShutdownHook_SystemExit_unregister_num++, false, m -> {
			m.Prop_1_event_unregister(joinpoint, t);
			if (m.ShutdownHook_SystemExitMonitor_Prop_1_Category_unsafe) {
				m.Prop_1_handler_unsafe(joinpoint);
			}
		}, t);
	}

	public static void ShutdownHook_SystemExit_startEvent(JoinPoint.StaticPart joinpoint, Thread t) {
		// Not a creation event.
		ShutdownHook_SystemExit.each(() -> ShutdownHook_SystemExitMonitor.ShutdownHook_SystemExit_start_num++, false, m -> {
			m.Prop_1_event_start(joinpoint, t);
			if (m.ShutdownHook_SystemExitMonitor_Prop_1_Category_unsafe) {
				m.Prop_1_handler_unsafe(joinpoint);
			}
		}, t);
	}

	/** Whether a monitor of t asked to skip the call (its skipEvent). */
	public static boolean ShutdownHook_SystemExit_exitEvent(JoinPoint.StaticPart joinpoint, Thread t) {
		// A one-element array because the lambda cannot assign a local; it gathers skipEvent from
		// every monitor reached.
		boolean[] skip = { false };
		ShutdownHook_SystemExit.each(() -> ShutdownHook_SystemExitMonitor.ShutdownHook_SystemExit_exit_num++, false, m -> {
			m.Prop_1_event_exit(joinpoint, t);
			if (m.ShutdownHook_SystemExitMonitor_Prop_1_Category_unsafe) {
				m.Prop_1_handler_unsafe(joinpoint);
			}
			// Read after the handler, so what the event method or handler leaves there counts;
			// with no monitor reached the result stays false.
			skip[0] |= m.skipEvent;
		}, t);
		return skip[0];
	}

	/**
	 * One parameter, the thread; register creates.
	 */
	private static final Spec<ShutdownHook_UnsafeAWTCallMonitor, ?> ShutdownHook_UnsafeAWTCall = new Spec<>(
			ShutdownHook_UnsafeAWTCallMonitorAspect.ShutdownHook_UnsafeAWTCall_MOPLock, 1, (tau, refs) -> new ShutdownHook_UnsafeAWTCallMonitor(),
			m -> (ShutdownHook_UnsafeAWTCallMonitor) m.clone(), null, null);

	public static void ShutdownHook_UnsafeAWTCall_registerEvent(JoinPoint.StaticPart joinpoint, Thread t) {
		// Creation event.
		ShutdownHook_UnsafeAWTCall.each(() -> ShutdownHook_UnsafeAWTCallMonitor.ShutdownHook_UnsafeAWTCall_register_num++, true, m -> {
			m.Prop_1_event_register(joinpoint, t);
			if (m.ShutdownHook_UnsafeAWTCallMonitor_Prop_1_Category_unsafe) {
				m.Prop_1_handler_unsafe(joinpoint);
			}
		}, t);
	}

	public static void ShutdownHook_UnsafeAWTCall_unregisterEvent(JoinPoint.StaticPart joinpoint, Thread t) {
		// Not a creation event.
		ShutdownHook_UnsafeAWTCall.each(() -> ShutdownHook_UnsafeAWTCallMonitor.ShutdownHook_UnsafeAWTCall_unregister_num++, false, m -> {
			m.Prop_1_event_unregister(joinpoint, t);
			if (m.ShutdownHook_UnsafeAWTCallMonitor_Prop_1_Category_unsafe) {
				m.Prop_1_handler_unsafe(joinpoint);
			}
		}, t);
	}

	public static void ShutdownHook_UnsafeAWTCall_startEvent(JoinPoint.StaticPart joinpoint, Thread t) {
		// Not a creation event.
		ShutdownHook_UnsafeAWTCall.each(() -> ShutdownHook_UnsafeAWTCallMonitor.ShutdownHook_UnsafeAWTCall_start_num++, false, m -> {
			m.Prop_1_event_start(joinpoint, t);
			if (m.ShutdownHook_UnsafeAWTCallMonitor_Prop_1_Category_unsafe) {
				m.Prop_1_handler_unsafe(joinpoint);
			}
		}, t);
	}

	/** Whether a monitor of t asked to skip the call (its skipEvent). */
	public static boolean ShutdownHook_UnsafeAWTCall_awtcallEvent(JoinPoint.StaticPart joinpoint, Thread t) {
		// Same gathering of skipEvent as for the exit event.
		boolean[] skip = { false };
		ShutdownHook_UnsafeAWTCall.each(() -> ShutdownHook_UnsafeAWTCallMonitor.ShutdownHook_UnsafeAWTCall_awtcall_num++, false, m -> {
			m.Prop_1_event_awtcall(joinpoint, t);
			if (m.ShutdownHook_UnsafeAWTCallMonitor_Prop_1_Category_unsafe) {
				m.Prop_1_handler_unsafe(joinpoint);
			}
			// OR keeps any monitor's request to skip.
			skip[0] |= m.skipEvent;
		}, t);
		return skip[0];
	}

	/**
	 * One parameter, the thread; register creates.
	 */
	private static final Spec<ShutdownHook_UnsafeSwingCallMonitor, ?> ShutdownHook_UnsafeSwingCall = new Spec<>(
			ShutdownHook_UnsafeSwingCallMonitorAspect.ShutdownHook_UnsafeSwingCall_MOPLock, 1, (tau, refs) -> new ShutdownHook_UnsafeSwingCallMonitor(),
			m -> (ShutdownHook_UnsafeSwingCallMonitor) m.clone(), null, null);

	public static void ShutdownHook_UnsafeSwingCall_registerEvent(JoinPoint.StaticPart joinpoint, Thread t) {
		// Creation event.
		ShutdownHook_UnsafeSwingCall.each(() -> ShutdownHook_UnsafeSwingCallMonitor.ShutdownHook_UnsafeSwingCall_register_num++, true, m -> {
			m.Prop_1_event_register(joinpoint, t);
			if (m.ShutdownHook_UnsafeSwingCallMonitor_Prop_1_Category_unsafe) {
				m.Prop_1_handler_unsafe(joinpoint);
			}
		}, t);
	}

	public static void ShutdownHook_UnsafeSwingCall_unregisterEvent(JoinPoint.StaticPart joinpoint, Thread t) {
		// Not a creation event.
		ShutdownHook_UnsafeSwingCall.each(() -> ShutdownHook_UnsafeSwingCallMonitor.ShutdownHook_UnsafeSwingCall_unregister_num++, false, m -> {
			m.Prop_1_event_unregister(joinpoint, t);
			if (m.ShutdownHook_UnsafeSwingCallMonitor_Prop_1_Category_unsafe) {
				m.Prop_1_handler_unsafe(joinpoint);
			}
		}, t);
	}

	public static void ShutdownHook_UnsafeSwingCall_startEvent(JoinPoint.StaticPart joinpoint, Thread t) {
		// Not a creation event.
		ShutdownHook_UnsafeSwingCall.each(() -> ShutdownHook_UnsafeSwingCallMonitor.ShutdownHook_UnsafeSwingCall_start_num++, false, m -> {
			m.Prop_1_event_start(joinpoint, t);
			if (m.ShutdownHook_UnsafeSwingCallMonitor_Prop_1_Category_unsafe) {
				m.Prop_1_handler_unsafe(joinpoint);
			}
		}, t);
	}

	/** Whether a monitor of t asked to skip the call (its skipEvent). */
	public static boolean ShutdownHook_UnsafeSwingCall_swingcall1Event(JoinPoint.StaticPart joinpoint, Thread t) {
		// Collects skipEvent across monitors.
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
		// Same pattern as swingcall1.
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

	/**
	 * One parameter, the map, through a _Set; createMap creates.
	 */
	private static final Spec<ProcessBuilder_NullKeyOrValueMonitor, ProcessBuilder_NullKeyOrValueMonitor_Set> ProcessBuilder_NullKeyOrValue = new Spec<>(
			ProcessBuilder_NullKeyOrValueMonitorAspect.ProcessBuilder_NullKeyOrValue_MOPLock, 1, (tau, refs) -> new ProcessBuilder_NullKeyOrValueMonitor(),
			m -> (ProcessBuilder_NullKeyOrValueMonitor) m.clone(), ProcessBuilder_NullKeyOrValueMonitor_Set::new, null);

	public static void ProcessBuilder_NullKeyOrValue_createMapEvent(JoinPoint.StaticPart joinpoint, Map map) {
		// Creation event.
		ProcessBuilder_NullKeyOrValue.event(() -> ProcessBuilder_NullKeyOrValueMonitor.ProcessBuilder_NullKeyOrValue_createMap_num++, true,
				set -> set.event_createMap(joinpoint, map), map);
	}

	public static void ProcessBuilder_NullKeyOrValue_nullPutEvent(JoinPoint.StaticPart joinpoint, Map map, Object key, Object value) {
		// Only the map is bound; key and value may be null.
		ProcessBuilder_NullKeyOrValue.event(() -> ProcessBuilder_NullKeyOrValueMonitor.ProcessBuilder_NullKeyOrValue_nullPut_num++, false,
				set -> set.event_nullPut(joinpoint, map, key, value), map);
	}

	public static void ProcessBuilder_NullKeyOrValue_nullPutEvent(JoinPoint.StaticPart joinpoint, Map map, Map map2) {
		// map2 is not bound.
		ProcessBuilder_NullKeyOrValue.event(() -> ProcessBuilder_NullKeyOrValueMonitor.ProcessBuilder_NullKeyOrValue_nullPut_num++, false,
				set -> set.event_nullPut(joinpoint, map, map2), map);
	}

	public static void ProcessBuilder_NullKeyOrValue_nullQueryEvent(JoinPoint.StaticPart joinpoint, Map map, Object o) {
		// o is not bound.
		ProcessBuilder_NullKeyOrValue.event(() -> ProcessBuilder_NullKeyOrValueMonitor.ProcessBuilder_NullKeyOrValue_nullQuery_num++, false,
				set -> set.event_nullQuery(joinpoint, map, o), map);
	}

	/**
	 * One parameter, the ProcessBuilder; unlike StringBuilder_ThreadSafe, both events create.
	 */
	private static final Spec<ProcessBuilder_ThreadSafeMonitor, ProcessBuilder_ThreadSafeMonitor_Set> ProcessBuilder_ThreadSafe = new Spec<>(
			ProcessBuilder_ThreadSafeMonitorAspect.ProcessBuilder_ThreadSafe_MOPLock, 1, (tau, refs) -> new ProcessBuilder_ThreadSafeMonitor(),
			m -> (ProcessBuilder_ThreadSafeMonitor) m.clone(), ProcessBuilder_ThreadSafeMonitor_Set::new, null);

	public static void ProcessBuilder_ThreadSafe_safe_operEvent(JoinPoint.StaticPart joinpoint, ProcessBuilder p, Thread t) {
		// Creation event.
		ProcessBuilder_ThreadSafe.event(() -> ProcessBuilder_ThreadSafeMonitor.ProcessBuilder_ThreadSafe_safe_oper_num++, true,
				set -> set.event_safe_oper(joinpoint, p, t), p);
	}

	public static void ProcessBuilder_ThreadSafe_unsafe_operEvent(JoinPoint.StaticPart joinpoint, ProcessBuilder p, Thread t) {
		// Creation event too.
		ProcessBuilder_ThreadSafe.event(() -> ProcessBuilder_ThreadSafeMonitor.ProcessBuilder_ThreadSafe_unsafe_oper_num++, true,
				set -> set.event_unsafe_oper(joinpoint, p, t), p);
	}

	/**
	 * Arity 0 with a _Set.
	 */
	private static final Spec<ClassLoader_UnsafeClassDefinitionMonitor, ClassLoader_UnsafeClassDefinitionMonitor_Set> ClassLoader_UnsafeClassDefinition = new Spec<>(
			ClassLoader_UnsafeClassDefinitionMonitorAspect.ClassLoader_UnsafeClassDefinition_MOPLock, 0, (tau, refs) -> new ClassLoader_UnsafeClassDefinitionMonitor(),
			m -> (ClassLoader_UnsafeClassDefinitionMonitor) m.clone(), ClassLoader_UnsafeClassDefinitionMonitor_Set::new, null);

	public static void ClassLoader_UnsafeClassDefinition_defineClassEvent(JoinPoint.StaticPart joinpoint, String name) {
		// name is not bound.
		ClassLoader_UnsafeClassDefinition.event(() -> ClassLoader_UnsafeClassDefinitionMonitor.ClassLoader_UnsafeClassDefinition_defineClass_num++, true,
				set -> set.event_defineClass(joinpoint, name));
	}

	/**
	 * Positions 0 the manager, 1 the context; both events create.
	 */
	private static final Spec<SecurityManager_PermissionMonitor, ?> SecurityManager_Permission = new Spec<>(
			SecurityManager_PermissionMonitorAspect.SecurityManager_Permission_MOPLock, 2, (tau, refs) -> new SecurityManager_PermissionMonitor(),
			m -> (SecurityManager_PermissionMonitor) m.clone(), null, null);

	public static void SecurityManager_Permission_getEvent(JoinPoint.StaticPart joinpoint, SecurityManager manager, Object context) {
		// Creation event binding both.
		SecurityManager_Permission.each(() -> SecurityManager_PermissionMonitor.SecurityManager_Permission_get_num++, true, m -> {
			m.Prop_1_event_get(joinpoint, manager, context);
			if (m.SecurityManager_PermissionMonitor_Prop_1_Category_fail) {
				m.Prop_1_handler_fail(joinpoint);
			}
		}, manager, context);
	}

	public static void SecurityManager_Permission_checkEvent(JoinPoint.StaticPart joinpoint, SecurityManager manager, Object context) {
		// Creation event binding both.
		SecurityManager_Permission.each(() -> SecurityManager_PermissionMonitor.SecurityManager_Permission_check_num++, true, m -> {
			m.Prop_1_event_check(joinpoint, manager, context);
			if (m.SecurityManager_PermissionMonitor_Prop_1_Category_fail) {
				m.Prop_1_handler_fail(joinpoint);
			}
		}, manager, context);
	}

	/**
	 * Arity 0 with a _Set.
	 */
	private static final Spec<RuntimePermission_NullActionMonitor, RuntimePermission_NullActionMonitor_Set> RuntimePermission_NullAction = new Spec<>(
			RuntimePermission_NullActionMonitorAspect.RuntimePermission_NullAction_MOPLock, 0, (tau, refs) -> new RuntimePermission_NullActionMonitor(),
			m -> (RuntimePermission_NullActionMonitor) m.clone(), RuntimePermission_NullActionMonitor_Set::new, null);

	public static void RuntimePermission_NullAction_constructor_runtimepermEvent(JoinPoint.StaticPart joinpoint, String name, String actions,
			RuntimePermission r) {
		// None of name, actions or r is bound.
		RuntimePermission_NullAction.event(() -> RuntimePermission_NullActionMonitor.RuntimePermission_NullAction_constructor_runtimeperm_num++, true,
				set -> set.event_constructor_runtimeperm(joinpoint, name, actions, r));
	}

	/**
	 * Arity 0 with a _Set.
	 */
	private static final Spec<RuntimePermission_PermNameMonitor, RuntimePermission_PermNameMonitor_Set> RuntimePermission_PermName = new Spec<>(
			RuntimePermission_PermNameMonitorAspect.RuntimePermission_PermName_MOPLock, 0, (tau, refs) -> new RuntimePermission_PermNameMonitor(),
			m -> (RuntimePermission_PermNameMonitor) m.clone(), RuntimePermission_PermNameMonitor_Set::new, null);

	public static void RuntimePermission_PermName_constructor_runtimepermEvent(JoinPoint.StaticPart joinpoint, String name, RuntimePermission r) {
		// Creation event.
		RuntimePermission_PermName.event(() -> RuntimePermission_PermNameMonitor.RuntimePermission_PermName_constructor_runtimeperm_num++, true,
				set -> set.event_constructor_runtimeperm(joinpoint, name, r));
	}

	/**
	 * Arity 0, no _Set.
	 */
	private static final Spec<Serializable_NoArgConstructorMonitor, ?> Serializable_NoArgConstructor = new Spec<>(
			Serializable_NoArgConstructorMonitorAspect.Serializable_NoArgConstructor_MOPLock, 0, (tau, refs) -> new Serializable_NoArgConstructorMonitor(),
			m -> (Serializable_NoArgConstructorMonitor) m.clone(), null, null);

	public static void Serializable_NoArgConstructor_staticinitEvent(JoinPoint.StaticPart joinpoint, Signature staticsig) {
		// Creation event.
		Serializable_NoArgConstructor.each(() -> Serializable_NoArgConstructorMonitor.Serializable_NoArgConstructor_staticinit_num++, true,
				m -> m.event_staticinit(joinpoint, staticsig));
	}

	/**
	 * One parameter, the ObjectStreamClass; the creator keeps tau and holders are on.
	 */
	private static final Spec<ObjectStreamClass_InitializeMonitor, ObjectStreamClass_InitializeMonitor_Set> ObjectStreamClass_Initialize = new Spec<>(
			ObjectStreamClass_InitializeMonitorAspect.ObjectStreamClass_Initialize_MOPLock, 1, (tau, refs) -> new ObjectStreamClass_InitializeMonitor(tau),
			m -> (ObjectStreamClass_InitializeMonitor) m.clone(), ObjectStreamClass_InitializeMonitor_Set::new, ObjectStreamClass_InitializeDisableHolder::new);

	public static void ObjectStreamClass_Initialize_createEvent(JoinPoint.StaticPart joinpoint, ObjectStreamClass c) {
		// Creation event.
		ObjectStreamClass_Initialize.event(() -> ObjectStreamClass_InitializeMonitor.ObjectStreamClass_Initialize_create_num++, true,
				set -> set.event_create(joinpoint, c), c);
	}

	public static void ObjectStreamClass_Initialize_initEvent(JoinPoint.StaticPart joinpoint, ObjectStreamClass c) {
		// Creation event.
		ObjectStreamClass_Initialize.event(() -> ObjectStreamClass_InitializeMonitor.ObjectStreamClass_Initialize_init_num++, true,
				set -> set.event_init(joinpoint, c), c);
	}

	public static void ObjectStreamClass_Initialize_endProgEvent(JoinPoint.StaticPart joinpoint) {
		// Binds nothing and creates nothing: the empty binding's node gets a stamp, which
		// disabledSince never checks, and its set, holding all of the spec's monitors, receives
		// the event.
		ObjectStreamClass_Initialize.event(() -> ObjectStreamClass_InitializeMonitor.ObjectStreamClass_Initialize_endProg_num++, false,
				set -> set.event_endProg(joinpoint), UNBOUND);
	}

	/**
	 * Arity 0 with a _Set.
	 */
	private static final Spec<InvalidPropertiesFormatException_NonSerializableMonitor, InvalidPropertiesFormatException_NonSerializableMonitor_Set> InvalidPropertiesFormatException_NonSerializable = new Spec<>(
			InvalidPropertiesFormatException_NonSerializableMonitorAspect.InvalidPropertiesFormatException_NonSerializable_MOPLock, 0,
			(tau, refs) -> new InvalidPropertiesFormatException_NonSerializableMonitor(),
			m -> (InvalidPropertiesFormatException_NonSerializableMonitor) m.clone(), InvalidPropertiesFormatException_NonSerializableMonitor_Set::new, null);

	public static void InvalidPropertiesFormatException_NonSerializable_serializeEvent(JoinPoint.StaticPart joinpoint, ObjectOutputStream out,
			InvalidPropertiesFormatException obj) {
		// Neither stream nor exception is bound.
		InvalidPropertiesFormatException_NonSerializable.event(
				() -> InvalidPropertiesFormatException_NonSerializableMonitor.InvalidPropertiesFormatException_NonSerializable_serialize_num++, true,
				set -> set.event_serialize(joinpoint, out, obj));
	}

	public static void InvalidPropertiesFormatException_NonSerializable_deserializeEvent(JoinPoint.StaticPart joinpoint, ObjectInputStream in,
			InvalidPropertiesFormatException obj) {
		// Creation event.
		InvalidPropertiesFormatException_NonSerializable.event(
				() -> InvalidPropertiesFormatException_NonSerializableMonitor.InvalidPropertiesFormatException_NonSerializable_deserialize_num++, true,
				set -> set.event_deserialize(joinpoint, in, obj));
	}


	/**
	 * Arity 0, no _Set.
	 */
	private static final Spec<DatagramPacket_LengthMonitor, ?> DatagramPacket_Length = new Spec<>(
			DatagramPacket_LengthMonitorAspect.DatagramPacket_Length_MOPLock, 0, (tau, refs) -> new DatagramPacket_LengthMonitor(),
			m -> (DatagramPacket_LengthMonitor) m.clone(), null, null);

	public static void DatagramPacket_Length_construct_offlenEvent(JoinPoint.StaticPart joinpoint, byte[] buffer, int offset, int length) {
		// buffer, offset and length pass unbound.
		DatagramPacket_Length.each(() -> DatagramPacket_LengthMonitor.DatagramPacket_Length_construct_offlen_num++, true,
				m -> m.event_construct_offlen(joinpoint, buffer, offset, length));
	}

	public static void DatagramPacket_Length_construct_lenEvent(JoinPoint.StaticPart joinpoint, byte[] buffer, int length) {
		// Creation event.
		DatagramPacket_Length.each(() -> DatagramPacket_LengthMonitor.DatagramPacket_Length_construct_len_num++, true,
				m -> m.event_construct_len(joinpoint, buffer, length));
	}

	/**
	 * Arity 0, no _Set.
	 */
	private static final Spec<DatagramSocket_PortMonitor, ?> DatagramSocket_Port = new Spec<>(
			DatagramSocket_PortMonitorAspect.DatagramSocket_Port_MOPLock, 0, (tau, refs) -> new DatagramSocket_PortMonitor(),
			m -> (DatagramSocket_PortMonitor) m.clone(), null, null);

	public static void DatagramSocket_Port_construct_portEvent(JoinPoint.StaticPart joinpoint, int port) {
		// Creation event.
		DatagramSocket_Port.each(() -> DatagramSocket_PortMonitor.DatagramSocket_Port_construct_port_num++, true,
				m -> m.event_construct_port(joinpoint, port));
	}

	/**
	 * Arity 0, no _Set.
	 */
	private static final Spec<DatagramSocket_SoTimeoutMonitor, ?> DatagramSocket_SoTimeout = new Spec<>(
			DatagramSocket_SoTimeoutMonitorAspect.DatagramSocket_SoTimeout_MOPLock, 0, (tau, refs) -> new DatagramSocket_SoTimeoutMonitor(),
			m -> (DatagramSocket_SoTimeoutMonitor) m.clone(), null, null);

	public static void DatagramSocket_SoTimeout_settimeoutEvent(JoinPoint.StaticPart joinpoint, int timeout) {
		// Creation event.
		DatagramSocket_SoTimeout.each(() -> DatagramSocket_SoTimeoutMonitor.DatagramSocket_SoTimeout_settimeout_num++, true,
				m -> m.event_settimeout(joinpoint, timeout));
	}

	/**
	 * Arity 0 with a _Set.
	 */
	private static final Spec<MulticastSocket_TTLMonitor, MulticastSocket_TTLMonitor_Set> MulticastSocket_TTL = new Spec<>(
			MulticastSocket_TTLMonitorAspect.MulticastSocket_TTL_MOPLock, 0, (tau, refs) -> new MulticastSocket_TTLMonitor(),
			m -> (MulticastSocket_TTLMonitor) m.clone(), MulticastSocket_TTLMonitor_Set::new, null);

	public static void MulticastSocket_TTL_set2Event(JoinPoint.StaticPart joinpoint, int ttl) {
		// int overload.
		MulticastSocket_TTL.event(() -> MulticastSocket_TTLMonitor.MulticastSocket_TTL_set2_num++, true,
				set -> set.event_set2(joinpoint, ttl));
	}

	public static void MulticastSocket_TTL_set1Event(JoinPoint.StaticPart joinpoint, byte ttl) {
		// byte overload.
		MulticastSocket_TTL.event(() -> MulticastSocket_TTLMonitor.MulticastSocket_TTL_set1_num++, true,
				set -> set.event_set1(joinpoint, ttl));
	}

	/**
	 * Arity 0, no _Set.
	 */
	private static final Spec<InetAddress_IsReachableMonitor, ?> InetAddress_IsReachable = new Spec<>(
			InetAddress_IsReachableMonitorAspect.InetAddress_IsReachable_MOPLock, 0, (tau, refs) -> new InetAddress_IsReachableMonitor(),
			m -> (InetAddress_IsReachableMonitor) m.clone(), null, null);

	public static void InetAddress_IsReachable_isreachableEvent(JoinPoint.StaticPart joinpoint, int ttl, int timeout) {
		// Two-argument overload.
		InetAddress_IsReachable.each(() -> InetAddress_IsReachableMonitor.InetAddress_IsReachable_isreachable_num++, true,
				m -> m.event_isreachable(joinpoint, ttl, timeout));
	}

	public static void InetAddress_IsReachable_isreachableEvent(JoinPoint.StaticPart joinpoint, int timeout) {
		// One-argument overload.
		InetAddress_IsReachable.each(() -> InetAddress_IsReachableMonitor.InetAddress_IsReachable_isreachable_num++, true,
				m -> m.event_isreachable(joinpoint, timeout));
	}

	/**
	 * Arity 0 with a _Set.
	 */
	private static final Spec<InetSocketAddress_PortMonitor, InetSocketAddress_PortMonitor_Set> InetSocketAddress_Port = new Spec<>(
			InetSocketAddress_PortMonitorAspect.InetSocketAddress_Port_MOPLock, 0, (tau, refs) -> new InetSocketAddress_PortMonitor(),
			m -> (InetSocketAddress_PortMonitor) m.clone(), InetSocketAddress_PortMonitor_Set::new, null);

	public static void InetSocketAddress_Port_constructEvent(JoinPoint.StaticPart joinpoint, int port) {
		// Creation event.
		InetSocketAddress_Port.event(() -> InetSocketAddress_PortMonitor.InetSocketAddress_Port_construct_num++, true,
				set -> set.event_construct(joinpoint, port));
	}

	/**
	 * Arity 0 with a _Set.
	 */
	private static final Spec<URL_SetURLStreamHandlerFactoryMonitor, URL_SetURLStreamHandlerFactoryMonitor_Set> URL_SetURLStreamHandlerFactory = new Spec<>(
			URL_SetURLStreamHandlerFactoryMonitorAspect.URL_SetURLStreamHandlerFactory_MOPLock, 0, (tau, refs) -> new URL_SetURLStreamHandlerFactoryMonitor(),
			m -> (URL_SetURLStreamHandlerFactoryMonitor) m.clone(), URL_SetURLStreamHandlerFactoryMonitor_Set::new, null);

	public static void URL_SetURLStreamHandlerFactory_setEvent(JoinPoint.StaticPart joinpoint) {
		// Creation event.
		URL_SetURLStreamHandlerFactory.event(() -> URL_SetURLStreamHandlerFactoryMonitor.URL_SetURLStreamHandlerFactory_set_num++, true,
				set -> set.event_set(joinpoint));
	}

	/**
	 * One parameter, the connection.
	 */
	private static final Spec<URLConnection_ConnectMonitor, URLConnection_ConnectMonitor_Set> URLConnection_Connect = new Spec<>(
			URLConnection_ConnectMonitorAspect.URLConnection_Connect_MOPLock, 1, (tau, refs) -> new URLConnection_ConnectMonitor(),
			m -> (URLConnection_ConnectMonitor) m.clone(), URLConnection_ConnectMonitor_Set::new, null);

	public static void URLConnection_Connect_implicitEvent(JoinPoint.StaticPart joinpoint, URLConnection c) {
		// Creation event.
		URLConnection_Connect.event(() -> URLConnection_ConnectMonitor.URLConnection_Connect_implicit_num++, true,
				set -> set.event_implicit(joinpoint, c), c);
	}

	public static void URLConnection_Connect_explicitEvent(JoinPoint.StaticPart joinpoint, URLConnection c) {
		// Creation event.
		URLConnection_Connect.event(() -> URLConnection_ConnectMonitor.URLConnection_Connect_explicit_num++, true,
				set -> set.event_explicit(joinpoint, c), c);
	}

	/**
	 * Arity 0 with a _Set.
	 */
	private static final Spec<URLConnection_OverrideGetPermissionMonitor, URLConnection_OverrideGetPermissionMonitor_Set> URLConnection_OverrideGetPermission = new Spec<>(
			URLConnection_OverrideGetPermissionMonitorAspect.URLConnection_OverrideGetPermission_MOPLock, 0, (tau, refs) -> new URLConnection_OverrideGetPermissionMonitor(),
			m -> (URLConnection_OverrideGetPermissionMonitor) m.clone(), URLConnection_OverrideGetPermissionMonitor_Set::new, null);

	public static void URLConnection_OverrideGetPermission_staticinitEvent(JoinPoint.StaticPart joinpoint, Signature staticsig) {
		// Creation event.
		URLConnection_OverrideGetPermission.event(() -> URLConnection_OverrideGetPermissionMonitor.URLConnection_OverrideGetPermission_staticinit_num++, true,
				set -> set.event_staticinit(joinpoint, staticsig));
	}

	/**
	 * One parameter, the connection; both events create.
	 */
	private static final Spec<URLConnection_SetBeforeConnectMonitor, URLConnection_SetBeforeConnectMonitor_Set> URLConnection_SetBeforeConnect = new Spec<>(
			URLConnection_SetBeforeConnectMonitorAspect.URLConnection_SetBeforeConnect_MOPLock, 1, (tau, refs) -> new URLConnection_SetBeforeConnectMonitor(),
			m -> (URLConnection_SetBeforeConnectMonitor) m.clone(), URLConnection_SetBeforeConnectMonitor_Set::new, null);

	public static void URLConnection_SetBeforeConnect_connectEvent(JoinPoint.StaticPart joinpoint, URLConnection c) {
		// Creation event.
		URLConnection_SetBeforeConnect.event(() -> URLConnection_SetBeforeConnectMonitor.URLConnection_SetBeforeConnect_connect_num++, true,
				set -> set.event_connect(joinpoint, c), c);
	}

	public static void URLConnection_SetBeforeConnect_setEvent(JoinPoint.StaticPart joinpoint, URLConnection c) {
		// Creation event.
		URLConnection_SetBeforeConnect.event(() -> URLConnection_SetBeforeConnectMonitor.URLConnection_SetBeforeConnect_set_num++, true,
				set -> set.event_set(joinpoint, c), c);
	}

	/**
	 * Arity 0 with a _Set.
	 */
	private static final Spec<URLDecoder_DecodeUTF8Monitor, URLDecoder_DecodeUTF8Monitor_Set> URLDecoder_DecodeUTF8 = new Spec<>(
			URLDecoder_DecodeUTF8MonitorAspect.URLDecoder_DecodeUTF8_MOPLock, 0, (tau, refs) -> new URLDecoder_DecodeUTF8Monitor(),
			m -> (URLDecoder_DecodeUTF8Monitor) m.clone(), URLDecoder_DecodeUTF8Monitor_Set::new, null);

	public static void URLDecoder_DecodeUTF8_decodeEvent(JoinPoint.StaticPart joinpoint, String enc) {
		// enc is not bound, so null passes.
		URLDecoder_DecodeUTF8.event(() -> URLDecoder_DecodeUTF8Monitor.URLDecoder_DecodeUTF8_decode_num++, true,
				set -> set.event_decode(joinpoint, enc));
	}

	/**
	 * Arity 0 with a _Set.
	 */
	private static final Spec<URLEncoder_EncodeUTF8Monitor, URLEncoder_EncodeUTF8Monitor_Set> URLEncoder_EncodeUTF8 = new Spec<>(
			URLEncoder_EncodeUTF8MonitorAspect.URLEncoder_EncodeUTF8_MOPLock, 0, (tau, refs) -> new URLEncoder_EncodeUTF8Monitor(),
			m -> (URLEncoder_EncodeUTF8Monitor) m.clone(), URLEncoder_EncodeUTF8Monitor_Set::new, null);

	public static void URLEncoder_EncodeUTF8_encodeEvent(JoinPoint.StaticPart joinpoint, String enc) {
		// enc is not bound.
		URLEncoder_EncodeUTF8.event(() -> URLEncoder_EncodeUTF8Monitor.URLEncoder_EncodeUTF8_encode_num++, true,
				set -> set.event_encode(joinpoint, enc));
	}

	/**
	 * Arity 0 with a _Set.
	 */
	private static final Spec<Authenticator_OverrideGetPasswordAuthenticationMonitor, Authenticator_OverrideGetPasswordAuthenticationMonitor_Set> Authenticator_OverrideGetPasswordAuthentication = new Spec<>(
			Authenticator_OverrideGetPasswordAuthenticationMonitorAspect.Authenticator_OverrideGetPasswordAuthentication_MOPLock, 0,
			(tau, refs) -> new Authenticator_OverrideGetPasswordAuthenticationMonitor(), m -> (Authenticator_OverrideGetPasswordAuthenticationMonitor) m.clone(),
			Authenticator_OverrideGetPasswordAuthenticationMonitor_Set::new, null);

	/**
	 * Creation event.
	 */
	public static void Authenticator_OverrideGetPasswordAuthentication_staticinitEvent(JoinPoint.StaticPart joinpoint, Signature staticsig) {
		Authenticator_OverrideGetPasswordAuthentication.event(() -> Authenticator_OverrideGetPasswordAuthenticationMonitor.Authenticator_OverrideGetPasswordAuthentication_staticinit_num++, true,
				set -> set.event_staticinit(joinpoint, staticsig));
	}

	/**
	 * One parameter, the password; the creator keeps tau and holders are on.
	 */
	private static final Spec<PasswordAuthentication_FillZeroPasswordMonitor, PasswordAuthentication_FillZeroPasswordMonitor_Set> PasswordAuthentication_FillZeroPassword = new Spec<>(
			PasswordAuthentication_FillZeroPasswordMonitorAspect.PasswordAuthentication_FillZeroPassword_MOPLock, 1,
			(tau, refs) -> new PasswordAuthentication_FillZeroPasswordMonitor(tau), m -> (PasswordAuthentication_FillZeroPasswordMonitor) m.clone(),
			PasswordAuthentication_FillZeroPasswordMonitor_Set::new, PasswordAuthentication_FillZeroPasswordDisableHolder::new);

	public static void PasswordAuthentication_FillZeroPassword_obliterateEvent(JoinPoint.StaticPart joinpoint, Object pwd) {
		// Creation event.
		PasswordAuthentication_FillZeroPassword.event(() -> PasswordAuthentication_FillZeroPasswordMonitor.PasswordAuthentication_FillZeroPassword_obliterate_num++, true,
				set -> set.event_obliterate(joinpoint, pwd), pwd);
	}

	public static void PasswordAuthentication_FillZeroPassword_readEvent(JoinPoint.StaticPart joinpoint, Object pwd) {
		// Creation event.
		PasswordAuthentication_FillZeroPassword.event(() -> PasswordAuthentication_FillZeroPasswordMonitor.PasswordAuthentication_FillZeroPassword_read_num++, true,
				set -> set.event_read(joinpoint, pwd), pwd);
	}

	public static void PasswordAuthentication_FillZeroPassword_endProgEvent(JoinPoint.StaticPart joinpoint) {
		// Creation with nothing bound: the empty binding gets its own monitor when it has none,
		// and its set, holding all of the spec's monitors, receives the event.
		PasswordAuthentication_FillZeroPassword.event(() -> PasswordAuthentication_FillZeroPasswordMonitor.PasswordAuthentication_FillZeroPassword_endProg_num++, true,
				set -> set.event_endProg(joinpoint), UNBOUND);
	}

	/**
	 * Arity 0, no _Set.
	 */
	private static final Spec<ContentHandler_GetContentMonitor, ?> ContentHandler_GetContent = new Spec<>(
			ContentHandler_GetContentMonitorAspect.ContentHandler_GetContent_MOPLock, 0, (tau, refs) -> new ContentHandler_GetContentMonitor(),
			m -> (ContentHandler_GetContentMonitor) m.clone(), null, null);

	public static void ContentHandler_GetContent_get_contentEvent(JoinPoint.StaticPart joinpoint) {
		// Creation event.
		ContentHandler_GetContent.each(() -> ContentHandler_GetContentMonitor.ContentHandler_GetContent_get_content_num++, true,
				m -> m.event_get_content(joinpoint));
	}

	/**
	 * Arity 0 with a _Set.
	 */
	private static final Spec<NetPermission_ActionsMonitor, NetPermission_ActionsMonitor_Set> NetPermission_Actions = new Spec<>(
			NetPermission_ActionsMonitorAspect.NetPermission_Actions_MOPLock, 0, (tau, refs) -> new NetPermission_ActionsMonitor(),
			m -> (NetPermission_ActionsMonitor) m.clone(), NetPermission_ActionsMonitor_Set::new, null);

	public static void NetPermission_Actions_constructEvent(JoinPoint.StaticPart joinpoint, String actions) {
		// actions is not bound.
		NetPermission_Actions.event(() -> NetPermission_ActionsMonitor.NetPermission_Actions_construct_num++, true,
				set -> set.event_construct(joinpoint, actions));
	}

	/**
	 * Arity 0 with a _Set.
	 */
	private static final Spec<NetPermission_NameMonitor, NetPermission_NameMonitor_Set> NetPermission_Name = new Spec<>(
			NetPermission_NameMonitorAspect.NetPermission_Name_MOPLock, 0, (tau, refs) -> new NetPermission_NameMonitor(),
			m -> (NetPermission_NameMonitor) m.clone(), NetPermission_NameMonitor_Set::new, null);

	public static void NetPermission_Name_constructEvent(JoinPoint.StaticPart joinpoint, String name) {
		// name is not bound.
		NetPermission_Name.event(() -> NetPermission_NameMonitor.NetPermission_Name_construct_num++, true,
				set -> set.event_construct(joinpoint, name));
	}


	/**
	 * One parameter, the input stream; close creates.
	 */
	private static final Spec<InputStream_ManipulateAfterCloseMonitor, InputStream_ManipulateAfterCloseMonitor_Set> InputStream_ManipulateAfterClose = new Spec<>(
			InputStream_ManipulateAfterCloseMonitorAspect.InputStream_ManipulateAfterClose_MOPLock, 1, (tau, refs) -> new InputStream_ManipulateAfterCloseMonitor(),
			m -> (InputStream_ManipulateAfterCloseMonitor) m.clone(), InputStream_ManipulateAfterCloseMonitor_Set::new, null);

	public static void InputStream_ManipulateAfterClose_closeEvent(JoinPoint.StaticPart joinpoint, InputStream i) {
		// Creation event.
		InputStream_ManipulateAfterClose.event(() -> InputStream_ManipulateAfterCloseMonitor.InputStream_ManipulateAfterClose_close_num++, true,
				set -> set.event_close(joinpoint, i), i);
	}

	public static void InputStream_ManipulateAfterClose_manipulateEvent(JoinPoint.StaticPart joinpoint, InputStream i) {
		// Not a creation event.
		InputStream_ManipulateAfterClose.event(() -> InputStream_ManipulateAfterCloseMonitor.InputStream_ManipulateAfterClose_manipulate_num++, false,
				set -> set.event_manipulate(joinpoint, i), i);
	}

	/**
	 * One parameter, the input stream; close creates.
	 */
	private static final Spec<InputStream_MarkAfterCloseMonitor, InputStream_MarkAfterCloseMonitor_Set> InputStream_MarkAfterClose = new Spec<>(
			InputStream_MarkAfterCloseMonitorAspect.InputStream_MarkAfterClose_MOPLock, 1, (tau, refs) -> new InputStream_MarkAfterCloseMonitor(),
			m -> (InputStream_MarkAfterCloseMonitor) m.clone(), InputStream_MarkAfterCloseMonitor_Set::new, null);

	public static void InputStream_MarkAfterClose_closeEvent(JoinPoint.StaticPart joinpoint, InputStream i) {
		// Creation event.
		InputStream_MarkAfterClose.event(() -> InputStream_MarkAfterCloseMonitor.InputStream_MarkAfterClose_close_num++, true,
				set -> set.event_close(joinpoint, i), i);
	}

	public static void InputStream_MarkAfterClose_markEvent(JoinPoint.StaticPart joinpoint, InputStream i) {
		// Not a creation event.
		InputStream_MarkAfterClose.event(() -> InputStream_MarkAfterCloseMonitor.InputStream_MarkAfterClose_mark_num++, false,
				set -> set.event_mark(joinpoint, i), i);
	}

	/**
	 * Arity 0 with a _Set.
	 */
	private static final Spec<InputStream_MarkResetMonitor, InputStream_MarkResetMonitor_Set> InputStream_MarkReset = new Spec<>(
			InputStream_MarkResetMonitorAspect.InputStream_MarkReset_MOPLock, 0, (tau, refs) -> new InputStream_MarkResetMonitor(),
			m -> (InputStream_MarkResetMonitor) m.clone(), InputStream_MarkResetMonitor_Set::new, null);

	public static void InputStream_MarkReset_mark_or_resetEvent(JoinPoint.StaticPart joinpoint) {
		// Creation event.
		InputStream_MarkReset.event(() -> InputStream_MarkResetMonitor.InputStream_MarkReset_mark_or_reset_num++, true,
				set -> set.event_mark_or_reset(joinpoint));
	}

	/**
	 * One parameter, the input stream; all events create.
	 */
	private static final Spec<InputStream_ReadAheadLimitMonitor, InputStream_ReadAheadLimitMonitor_Set> InputStream_ReadAheadLimit = new Spec<>(
			InputStream_ReadAheadLimitMonitorAspect.InputStream_ReadAheadLimit_MOPLock, 1, (tau, refs) -> new InputStream_ReadAheadLimitMonitor(),
			m -> (InputStream_ReadAheadLimitMonitor) m.clone(), InputStream_ReadAheadLimitMonitor_Set::new, null);

	public static void InputStream_ReadAheadLimit_markEvent(JoinPoint.StaticPart joinpoint, InputStream i, int l) {
		// l is not bound.
		InputStream_ReadAheadLimit.event(() -> InputStream_ReadAheadLimitMonitor.InputStream_ReadAheadLimit_mark_num++, true,
				set -> set.event_mark(joinpoint, i, l), i);
	}

	public static void InputStream_ReadAheadLimit_read1Event(JoinPoint.StaticPart joinpoint, InputStream i, int n) {
		// n is not bound.
		InputStream_ReadAheadLimit.event(() -> InputStream_ReadAheadLimitMonitor.InputStream_ReadAheadLimit_read1_num++, true,
				set -> set.event_read1(joinpoint, i, n), i);
	}

	public static void InputStream_ReadAheadLimit_readnEvent(JoinPoint.StaticPart joinpoint, InputStream i, int n) {
		// Creation event.
		InputStream_ReadAheadLimit.event(() -> InputStream_ReadAheadLimitMonitor.InputStream_ReadAheadLimit_readn_num++, true,
				set -> set.event_readn(joinpoint, i, n), i);
	}

	public static void InputStream_ReadAheadLimit_badresetEvent(JoinPoint.StaticPart joinpoint, InputStream i) {
		// Creation event.
		InputStream_ReadAheadLimit.event(() -> InputStream_ReadAheadLimitMonitor.InputStream_ReadAheadLimit_badreset_num++, true,
				set -> set.event_badreset(joinpoint, i), i);
	}

	public static void InputStream_ReadAheadLimit_goodresetEvent(JoinPoint.StaticPart joinpoint, InputStream i) {
		// Creation event.
		InputStream_ReadAheadLimit.event(() -> InputStream_ReadAheadLimitMonitor.InputStream_ReadAheadLimit_goodreset_num++, true,
				set -> set.event_goodreset(joinpoint, i), i);
	}

	/**
	 * One parameter, the input stream; both events create.
	 */
	private static final Spec<InputStream_UnmarkedResetMonitor, InputStream_UnmarkedResetMonitor_Set> InputStream_UnmarkedReset = new Spec<>(
			InputStream_UnmarkedResetMonitorAspect.InputStream_UnmarkedReset_MOPLock, 1, (tau, refs) -> new InputStream_UnmarkedResetMonitor(),
			m -> (InputStream_UnmarkedResetMonitor) m.clone(), InputStream_UnmarkedResetMonitor_Set::new, null);

	public static void InputStream_UnmarkedReset_markEvent(JoinPoint.StaticPart joinpoint, InputStream i) {
		// Creation event.
		InputStream_UnmarkedReset.event(() -> InputStream_UnmarkedResetMonitor.InputStream_UnmarkedReset_mark_num++, true,
				set -> set.event_mark(joinpoint, i), i);
	}

	public static void InputStream_UnmarkedReset_resetEvent(JoinPoint.StaticPart joinpoint, InputStream i) {
		// Creation event.
		InputStream_UnmarkedReset.event(() -> InputStream_UnmarkedResetMonitor.InputStream_UnmarkedReset_reset_num++, true,
				set -> set.event_reset(joinpoint, i), i);
	}

	/**
	 * One parameter, the output stream; close creates.
	 */
	private static final Spec<OutputStream_ManipulateAfterCloseMonitor, OutputStream_ManipulateAfterCloseMonitor_Set> OutputStream_ManipulateAfterClose = new Spec<>(
			OutputStream_ManipulateAfterCloseMonitorAspect.OutputStream_ManipulateAfterClose_MOPLock, 1, (tau, refs) -> new OutputStream_ManipulateAfterCloseMonitor(),
			m -> (OutputStream_ManipulateAfterCloseMonitor) m.clone(), OutputStream_ManipulateAfterCloseMonitor_Set::new, null);

	public static void OutputStream_ManipulateAfterClose_closeEvent(JoinPoint.StaticPart joinpoint, OutputStream o) {
		// Creation event.
		OutputStream_ManipulateAfterClose.event(() -> OutputStream_ManipulateAfterCloseMonitor.OutputStream_ManipulateAfterClose_close_num++, true,
				set -> set.event_close(joinpoint, o), o);
	}

	public static void OutputStream_ManipulateAfterClose_manipulateEvent(JoinPoint.StaticPart joinpoint, OutputStream o) {
		// Not a creation event.
		OutputStream_ManipulateAfterClose.event(() -> OutputStream_ManipulateAfterCloseMonitor.OutputStream_ManipulateAfterClose_manipulate_num++, false,
				set -> set.event_manipulate(joinpoint, o), o);
	}

	/**
	 * One parameter, the reader; all events create.
	 */
	private static final Spec<Reader_ReadAheadLimitMonitor, Reader_ReadAheadLimitMonitor_Set> Reader_ReadAheadLimit = new Spec<>(
			Reader_ReadAheadLimitMonitorAspect.Reader_ReadAheadLimit_MOPLock, 1, (tau, refs) -> new Reader_ReadAheadLimitMonitor(),
			m -> (Reader_ReadAheadLimitMonitor) m.clone(), Reader_ReadAheadLimitMonitor_Set::new, null);

	public static void Reader_ReadAheadLimit_markEvent(JoinPoint.StaticPart joinpoint, Reader r, int l) {
		// l is not bound.
		Reader_ReadAheadLimit.event(() -> Reader_ReadAheadLimitMonitor.Reader_ReadAheadLimit_mark_num++, true,
				set -> set.event_mark(joinpoint, r, l), r);
	}

	public static void Reader_ReadAheadLimit_read1Event(JoinPoint.StaticPart joinpoint, Reader r, int n) {
		// Creation event.
		Reader_ReadAheadLimit.event(() -> Reader_ReadAheadLimitMonitor.Reader_ReadAheadLimit_read1_num++, true,
				set -> set.event_read1(joinpoint, r, n), r);
	}

	public static void Reader_ReadAheadLimit_readnEvent(JoinPoint.StaticPart joinpoint, Reader r, int n) {
		// Creation event.
		Reader_ReadAheadLimit.event(() -> Reader_ReadAheadLimitMonitor.Reader_ReadAheadLimit_readn_num++, true,
				set -> set.event_readn(joinpoint, r, n), r);
	}

	public static void Reader_ReadAheadLimit_badresetEvent(JoinPoint.StaticPart joinpoint, Reader r) {
		// Creation event.
		Reader_ReadAheadLimit.event(() -> Reader_ReadAheadLimitMonitor.Reader_ReadAheadLimit_badreset_num++, true,
				set -> set.event_badreset(joinpoint, r), r);
	}

	public static void Reader_ReadAheadLimit_goodresetEvent(JoinPoint.StaticPart joinpoint, Reader r) {
		// Creation event.
		Reader_ReadAheadLimit.event(() -> Reader_ReadAheadLimitMonitor.Reader_ReadAheadLimit_goodreset_num++, true,
				set -> set.event_goodreset(joinpoint, r), r);
	}

	/**
	 * One parameter, the reader; both events create.
	 */
	private static final Spec<Reader_UnmarkedResetMonitor, Reader_UnmarkedResetMonitor_Set> Reader_UnmarkedReset = new Spec<>(
			Reader_UnmarkedResetMonitorAspect.Reader_UnmarkedReset_MOPLock, 1, (tau, refs) -> new Reader_UnmarkedResetMonitor(),
			m -> (Reader_UnmarkedResetMonitor) m.clone(), Reader_UnmarkedResetMonitor_Set::new, null);

	public static void Reader_UnmarkedReset_markEvent(JoinPoint.StaticPart joinpoint, Reader r) {
		// Creation event.
		Reader_UnmarkedReset.event(() -> Reader_UnmarkedResetMonitor.Reader_UnmarkedReset_mark_num++, true,
				set -> set.event_mark(joinpoint, r), r);
	}

	public static void Reader_UnmarkedReset_resetEvent(JoinPoint.StaticPart joinpoint, Reader r) {
		// Creation event.
		Reader_UnmarkedReset.event(() -> Reader_UnmarkedResetMonitor.Reader_UnmarkedReset_reset_num++, true,
				set -> set.event_reset(joinpoint, r), r);
	}

	/**
	 * One parameter, the writer; close creates.
	 */
	private static final Spec<Writer_ManipulateAfterCloseMonitor, Writer_ManipulateAfterCloseMonitor_Set> Writer_ManipulateAfterClose = new Spec<>(
			Writer_ManipulateAfterCloseMonitorAspect.Writer_ManipulateAfterClose_MOPLock, 1, (tau, refs) -> new Writer_ManipulateAfterCloseMonitor(),
			m -> (Writer_ManipulateAfterCloseMonitor) m.clone(), Writer_ManipulateAfterCloseMonitor_Set::new, null);

	public static void Writer_ManipulateAfterClose_closeEvent(JoinPoint.StaticPart joinpoint, Writer w) {
		// Creation event.
		Writer_ManipulateAfterClose.event(() -> Writer_ManipulateAfterCloseMonitor.Writer_ManipulateAfterClose_close_num++, true,
				set -> set.event_close(joinpoint, w), w);
	}

	public static void Writer_ManipulateAfterClose_manipulateEvent(JoinPoint.StaticPart joinpoint, Writer w) {
		// Not a creation event.
		Writer_ManipulateAfterClose.event(() -> Writer_ManipulateAfterCloseMonitor.Writer_ManipulateAfterClose_manipulate_num++, false,
				set -> set.event_manipulate(joinpoint, w), w);
	}

	/**
	 * Arity 0 with a _Set.
	 */
	private static final Spec<Closeable_MeaninglessCloseMonitor, Closeable_MeaninglessCloseMonitor_Set> Closeable_MeaninglessClose = new Spec<>(
			Closeable_MeaninglessCloseMonitorAspect.Closeable_MeaninglessClose_MOPLock, 0, (tau, refs) -> new Closeable_MeaninglessCloseMonitor(),
			m -> (Closeable_MeaninglessCloseMonitor) m.clone(), Closeable_MeaninglessCloseMonitor_Set::new, null);

	public static void Closeable_MeaninglessClose_closeEvent(JoinPoint.StaticPart joinpoint) {
		// Creation event.
		Closeable_MeaninglessClose.event(() -> Closeable_MeaninglessCloseMonitor.Closeable_MeaninglessClose_close_num++, true,
				set -> set.event_close(joinpoint));
	}

	/**
	 * One parameter, the Closeable.
	 */
	private static final Spec<Closeable_MultipleCloseMonitor, Closeable_MultipleCloseMonitor_Set> Closeable_MultipleClose = new Spec<>(
			Closeable_MultipleCloseMonitorAspect.Closeable_MultipleClose_MOPLock, 1, (tau, refs) -> new Closeable_MultipleCloseMonitor(),
			m -> (Closeable_MultipleCloseMonitor) m.clone(), Closeable_MultipleCloseMonitor_Set::new, null);

	public static void Closeable_MultipleClose_closeEvent(JoinPoint.StaticPart joinpoint, Closeable c) {
		// Creation event; a second close finds the live monitor.
		Closeable_MultipleClose.event(() -> Closeable_MultipleCloseMonitor.Closeable_MultipleClose_close_num++, true,
				set -> set.event_close(joinpoint, c), c);
	}

	/**
	 * One parameter, the stream.
	 */
	private static final Spec<BufferedInputStream_SynchronizedFillMonitor, BufferedInputStream_SynchronizedFillMonitor_Set> BufferedInputStream_SynchronizedFill = new Spec<>(
			BufferedInputStream_SynchronizedFillMonitorAspect.BufferedInputStream_SynchronizedFill_MOPLock, 1, (tau, refs) -> new BufferedInputStream_SynchronizedFillMonitor(),
			m -> (BufferedInputStream_SynchronizedFillMonitor) m.clone(), BufferedInputStream_SynchronizedFillMonitor_Set::new, null);

	public static void BufferedInputStream_SynchronizedFill_fillEvent(JoinPoint.StaticPart joinpoint, BufferedInputStream i) {
		// Creation event.
		BufferedInputStream_SynchronizedFill.event(() -> BufferedInputStream_SynchronizedFillMonitor.BufferedInputStream_SynchronizedFill_fill_num++, true,
				set -> set.event_fill(joinpoint, i), i);
	}

	/**
	 * Arity 0, no _Set; the packet is not bound.
	 */
	private static final Spec<DatagramPacket_SetLengthMonitor, ?> DatagramPacket_SetLength = new Spec<>(
			DatagramPacket_SetLengthMonitorAspect.DatagramPacket_SetLength_MOPLock, 0, (tau, refs) -> new DatagramPacket_SetLengthMonitor(),
			m -> (DatagramPacket_SetLengthMonitor) m.clone(), null, null);

	public static void DatagramPacket_SetLength_setlengthEvent(JoinPoint.StaticPart joinpoint, java.net.DatagramPacket packet, int length) {
		// packet and length pass unbound.
		DatagramPacket_SetLength.each(() -> DatagramPacket_SetLengthMonitor.DatagramPacket_SetLength_setlength_num++, true,
				m -> m.event_setlength(joinpoint, packet, length));
	}
}
