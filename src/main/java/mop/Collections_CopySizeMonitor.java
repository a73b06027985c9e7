/*
 * Checks each Collections.copy call for a destination list shorter than its source, and logs two
 * CRITICAL lines when it finds one. The event method records its event index in RVM_lastevent
 * before it tests the sizes, so reset and terminateInternal can see which event came last. Static
 * counters tally the monitors created through the constructor or clone and the monitors reclaimed
 * by the garbage collector, and the static getters expose these totals to the statistics printout.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

class Collections_CopySizeMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
    
    @Override
    protected Object clone() {
        // A clone counts as a new monitor, so the total stays in step with the constructor's count
        // even for copied monitors.
        Collections_CopySize_Monitor_num++;
        try {
            Collections_CopySizeMonitor ret = (Collections_CopySizeMonitor)super.clone();
            
            return ret;
        }
        catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so super.clone does not throw here; the checked
            // exception is only turned into an unchecked error to satisfy the signature.
            throw new InternalError(e.toString());
        }
    }
    
    /**
     * These are static totals shared by every instance of this monitor, and they are read through
     * the getters below.
     */
    protected static long Collections_CopySize_Monitor_num = 0;
    protected static long Collections_CopySize_CollectedMonitor_num = 0;
    protected static long Collections_CopySize_TerminatedMonitor_num = 0;
    protected static long Collections_CopySize_bad_copy_num = 0;
    
    Collections_CopySizeMonitor() {
        Collections_CopySize_Monitor_num++;
    }
    
    public static long getTotalMonitorCount(){
        return Collections_CopySize_Monitor_num;
    }
    public static long getCollectedMonitorCount(){
        return Collections_CopySize_CollectedMonitor_num;
    }
    public static long getTerminatedMonitorCount(){
        return Collections_CopySize_TerminatedMonitor_num;
    }
    
    /**
     * A new map is built on each call, keyed by event name, so callers get a snapshot of the count
     * at that moment.
     */
    public static Map<String,Long> getEventCounters(){
        HashMap<String,Long> eventCounters = new HashMap<String,Long>();
        eventCounters.put("bad_copy",Collections_CopySize_bad_copy_num);
        return eventCounters;
    }
    
    /**
     * This property defines no categories, so the returned map is empty.
     */
    public static Map<String,Long> getCategoryCounters(){
        HashMap<String,Long> categoryCounters = new HashMap<String,Long>();
        return categoryCounters;
    }
    
    /**
     * The property has no state machine, so a fixed -1 is returned in place of a state.
     */
    public final int getState() {
        return -1;
    }
    
    final boolean event_bad_copy(JoinPoint.StaticPart joinpoint, List dest, List src) {
        
        {
            // Index 0 marks bad_copy as the last event seen; it is set before the size test, so a
            // copy that passes is recorded too.
            RVM_lastevent = 0;
            // Example: a dest of size 2 and a src of size 3 gives 2 < 3, so the violation is
            // logged; equal sizes return false and log nothing.
            if (! (dest.size() < src.size()) ) return false;
            RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification Collections_CopySize has been violated on line " + ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Collections_CopySize.html");
            RVMLogging.out.println(RVMLogging.Level.CRITICAL, "The destination list must be at least as long as the source list.");
        }
        return true;
    }
    
    final void reset() {
        // The value -1 means no event has been seen since the reset.
        RVM_lastevent = -1;
    }
    
    protected final void terminateInternal(int idnum) {
        // Both branches are empty, so terminating this monitor runs no property-specific code.
        switch(RVM_lastevent){
            case -1:
            {
                
            }
            case 0:
            {
                
            }
        }
    }
    
    @Override
    protected void finalize() throws Throwable {
        try{
            // This runs when the garbage collector reclaims the monitor, and the finally block
            // makes sure super.finalize runs after the count.
            Collections_CopySize_CollectedMonitor_num++;
        }
        finally{
            super.finalize();
        }
    }
    
}
