/*
 * Timestamp-only placeholder monitor that passes tau to its base class, reports -1 for state and
 * last event, and never terminates.
 */
package mop;

class NavigableSet_ModificationDisableHolder extends com.runtimeverification.rvmonitor.java.rt.tablebase.DisableHolder implements INavigableSet_ModificationMonitor{

    NavigableSet_ModificationDisableHolder(long tau) {
        super(tau);
    }

    public final boolean isTerminated(){return false;}
    public int getLastEvent(){return -1;}
    public int getState(){return -1;}
}
