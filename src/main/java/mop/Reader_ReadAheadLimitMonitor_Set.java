/*
 * Holds a group of monitors and passes each event to all of them in turn. Each event_* method
 * clears the match flag, walks the array, drops terminated monitors by moving live ones toward the
 * front, passes the event to each live monitor and calls its match handler when that monitor's
 * flag is set. After the walk, the freed tail slots are nulled and size shrinks to the live count,
 * so the elements array and size inherited from AbstractMonitorSet stay consistent. The five
 * methods differ only in which monitor event they call.
 */
package mop;

@SuppressWarnings("unchecked")
final class Reader_ReadAheadLimitMonitor_Set extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet<Reader_ReadAheadLimitMonitor> {

    /**
     * Starts empty with an array of four slots.
     */
    Reader_ReadAheadLimitMonitor_Set() {
        this.elements = new Reader_ReadAheadLimitMonitor[4];
        this.size = 0;
    }

    /**
     * True after an event when at least one live monitor ended with its match flag set; every
     * event method sets it to false first.
     */
    boolean Reader_ReadAheadLimitMonitorProp_1MatchFlag;

    /**
     * Compaction example: with [A, B, C] and B terminated, A stays at 0, C is copied to 1 and gets
     * the event, slot 2 is nulled and size becomes 2. A terminated monitor gets no event.
     */
    final void event_mark(org.aspectj.lang.JoinPoint.StaticPart  joinpoint, java.io.Reader r, int l) {
        Reader_ReadAheadLimitMonitorProp_1MatchFlag = false;
        int numAlive = 0;
        for (int i = 0; i < size; i++) {
            Reader_ReadAheadLimitMonitor monitor = elements[i];
            if (! monitor.isTerminated()) {
                elements[numAlive] = monitor;
                numAlive = numAlive + 1;
                Reader_ReadAheadLimitMonitor finalMonitor = monitor;
                monitor.Prop_1_event_mark(joinpoint, r, l);
                Reader_ReadAheadLimitMonitorProp_1MatchFlag |= finalMonitor.Reader_ReadAheadLimitMonitor_Prop_1_Category_match;
                // The handler is called per monitor, so each matching monitor logs its own
                // violation.
                if (finalMonitor.Reader_ReadAheadLimitMonitor_Prop_1_Category_match) {
                    finalMonitor.Prop_1_handler_match(joinpoint);
                }

            }
        }
        // Clears the slots left behind by compaction so dropped monitors are not still held by the
        // array.
        for (int i = numAlive; i < size; i++) {
            elements[i] = null;
        }
        size = numAlive;
    }

    /**
     * Same compaction and dispatch as event_mark, passing on the value returned by the
     * single-character read.
     */
    final void event_read1(org.aspectj.lang.JoinPoint.StaticPart  joinpoint, java.io.Reader r, int n) {
        Reader_ReadAheadLimitMonitorProp_1MatchFlag = false;
        int numAlive = 0;
        for (int i = 0; i < size; i++) {
            Reader_ReadAheadLimitMonitor monitor = elements[i];
            if (! monitor.isTerminated()) {
                elements[numAlive] = monitor;
                numAlive = numAlive + 1;
                Reader_ReadAheadLimitMonitor finalMonitor = monitor;
                monitor.Prop_1_event_read1(joinpoint, r, n);
                Reader_ReadAheadLimitMonitorProp_1MatchFlag |= finalMonitor.Reader_ReadAheadLimitMonitor_Prop_1_Category_match;
                if (finalMonitor.Reader_ReadAheadLimitMonitor_Prop_1_Category_match) {
                    finalMonitor.Prop_1_handler_match(joinpoint);
                }

            }
        }
        for (int i = numAlive; i < size; i++) {
            elements[i] = null;
        }
        size = numAlive;
    }

    /**
     * Same walk, passing on the count returned by the array read.
     */
    final void event_readn(org.aspectj.lang.JoinPoint.StaticPart  joinpoint, java.io.Reader r, int n) {
        Reader_ReadAheadLimitMonitorProp_1MatchFlag = false;
        int numAlive = 0;
        for (int i = 0; i < size; i++) {
            Reader_ReadAheadLimitMonitor monitor = elements[i];
            if (! monitor.isTerminated()) {
                elements[numAlive] = monitor;
                numAlive = numAlive + 1;
                Reader_ReadAheadLimitMonitor finalMonitor = monitor;
                monitor.Prop_1_event_readn(joinpoint, r, n);
                Reader_ReadAheadLimitMonitorProp_1MatchFlag |= finalMonitor.Reader_ReadAheadLimitMonitor_Prop_1_Category_match;
                if (finalMonitor.Reader_ReadAheadLimitMonitor_Prop_1_Category_match) {
                    finalMonitor.Prop_1_handler_match(joinpoint);
                }

            }
        }
        for (int i = numAlive; i < size; i++) {
            elements[i] = null;
        }
        size = numAlive;
    }

    /**
     * Same walk; a monitor whose rest is not negative returns false and keeps its previous state
     * and flag, and that flag still decides the handler call here.
     */
    final void event_badreset(org.aspectj.lang.JoinPoint.StaticPart  joinpoint, java.io.Reader r) {
        Reader_ReadAheadLimitMonitorProp_1MatchFlag = false;
        int numAlive = 0;
        for (int i = 0; i < size; i++) {
            Reader_ReadAheadLimitMonitor monitor = elements[i];
            if (! monitor.isTerminated()) {
                elements[numAlive] = monitor;
                numAlive = numAlive + 1;
                Reader_ReadAheadLimitMonitor finalMonitor = monitor;
                monitor.Prop_1_event_badreset(joinpoint, r);
                Reader_ReadAheadLimitMonitorProp_1MatchFlag |= finalMonitor.Reader_ReadAheadLimitMonitor_Prop_1_Category_match;
                if (finalMonitor.Reader_ReadAheadLimitMonitor_Prop_1_Category_match) {
                    finalMonitor.Prop_1_handler_match(joinpoint);
                }

            }
        }
        for (int i = numAlive; i < size; i++) {
            elements[i] = null;
        }
        size = numAlive;
    }

    /**
     * Same walk for a reset that stays within the limit.
     */
    final void event_goodreset(org.aspectj.lang.JoinPoint.StaticPart  joinpoint, java.io.Reader r) {
        Reader_ReadAheadLimitMonitorProp_1MatchFlag = false;
        int numAlive = 0;
        for (int i = 0; i < size; i++) {
            Reader_ReadAheadLimitMonitor monitor = elements[i];
            if (! monitor.isTerminated()) {
                elements[numAlive] = monitor;
                numAlive = numAlive + 1;
                Reader_ReadAheadLimitMonitor finalMonitor = monitor;
                monitor.Prop_1_event_goodreset(joinpoint, r);
                Reader_ReadAheadLimitMonitorProp_1MatchFlag |= finalMonitor.Reader_ReadAheadLimitMonitor_Prop_1_Category_match;
                if (finalMonitor.Reader_ReadAheadLimitMonitor_Prop_1_Category_match) {
                    finalMonitor.Prop_1_handler_match(joinpoint);
                }

            }
        }
        for (int i = numAlive; i < size; i++) {
            elements[i] = null;
        }
        size = numAlive;
    }


}
