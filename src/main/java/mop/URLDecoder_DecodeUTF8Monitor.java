/*
 * Checks the encoding name passed to a URL decode call. For any name other than UTF-8, a decode
 * event logs two CRITICAL messages through RVMLogging, giving the line of the call taken from the
 * join point. Static counters track created and finalized monitors for the end-of-run statistics.
 * RVM_lastevent is the only per-monitor state.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

class URLDecoder_DecodeUTF8Monitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
    @Override
    protected Object clone() {
        // Clones are counted with constructed monitors. The checked exception is rethrown as an
        // InternalError instead of being declared.
        URLDecoder_DecodeUTF8_Monitor_num++;
        try {
            URLDecoder_DecodeUTF8Monitor ret = (URLDecoder_DecodeUTF8Monitor) super.clone();
            return ret;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    protected static long URLDecoder_DecodeUTF8_Monitor_num = 0;
    protected static long URLDecoder_DecodeUTF8_CollectedMonitor_num = 0;
    protected static long URLDecoder_DecodeUTF8_TerminatedMonitor_num = 0;
    protected static long URLDecoder_DecodeUTF8_decode_num = 0;


    // Constructor
    URLDecoder_DecodeUTF8Monitor() {
        URLDecoder_DecodeUTF8_Monitor_num++;
    }

    // Statistics
    public static long getTotalMonitorCount() { return URLDecoder_DecodeUTF8_Monitor_num; }
    public static long getCollectedMonitorCount() { return URLDecoder_DecodeUTF8_CollectedMonitor_num; }
    public static long getTerminatedMonitorCount() { return URLDecoder_DecodeUTF8_TerminatedMonitor_num; }
    /**
     * A new map is built on each call and holds the current decode count under the key decode; the
     * category map is always empty.
     */
    public static Map<String, Long> getEventCounters() {
        HashMap<String, Long> eventCounters = new HashMap<String, Long>();
        eventCounters.put("decode", URLDecoder_DecodeUTF8_decode_num);
        return eventCounters;
    }
    public static Map<String, Long> getCategoryCounters() {
        HashMap<String, Long> categoryCounters = new HashMap<String, Long>();
        return categoryCounters;
    }
    
    /**
     * Always -1; events only set RVM_lastevent.
     */
    public final int getState() {
        return -1;
    }

    /**
     * The name is compared ignoring case, so UTF-8, utf8 and Utf-8 pass while ISO-8859-1 or UTF_8
     * are reported. enc must be non-null. Both paths return true.
     */
    final boolean event_decode(JoinPoint.StaticPart joinpoint, String enc) {
            RVM_lastevent = 0;

            // report any encoding other than UTF-8
            if( !enc.equalsIgnoreCase("utf-8") && !enc.equalsIgnoreCase("utf8") ) {
                
                    RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification URLDecoder_DecodeUTF8 has been violated on line " + ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/URLDecoder_DecodeUTF8.html");
                    RVMLogging.out.println(RVMLogging.Level.CRITICAL, "The used encoding '"+ enc +"' may introduce incompatibilites.");
                    return true;
                
            }

        return true;
    }


    final void reset() {
        RVM_lastevent = -1;
    }


    /**
     * Both values RVM_lastevent can take, -1 after reset and 0 after a decode, return with no
     * further work.
     */
    protected final void terminateInternal(int idnum) {
        
        switch(RVM_lastevent){
            
            case -1:
            return;
            
            case 0:
            
            
            return;
            
        }
        return;
    }

    @Override
    protected void finalize() throws Throwable {
        // Counts monitors the garbage collector finalizes; super.finalize sits in the finally
        // block so the parent's finalization runs even if the increment throws.
        try {
            URLDecoder_DecodeUTF8_CollectedMonitor_num++;
        } finally {
            super.finalize();
        }
    }
}
