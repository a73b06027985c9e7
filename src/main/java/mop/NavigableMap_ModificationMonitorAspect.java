/*
 * Weaves advice around NavigableMap, Collection and Iterator calls and forwards each matched call,
 * with its static join point, to MultiSpec_1RuntimeMonitor. Modification calls are reported before
 * they run. Calls that produce a descending map, a key, entry or value view, or an iterator are
 * reported after they return, so the produced object can be passed along with its source. Every
 * event pointcut is narrowed by one shared exclusion pointcut. The static initializer builds a
 * single aspect instance, and aspectOf hands it out or fails with whatever stopped initialization.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.util.Collection;
import java.util.Iterator;
import java.util.NavigableMap;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

/**
 * Implements RVMObject, so the !within(RVMObject+) clause of MOP_CommonPointCut means calls made
 * from code inside this aspect, or inside any other RVMObject type, are never reported as events.
 */
@Aspect
public class NavigableMap_ModificationMonitorAspect
    implements
        RVMObject
        {
    
    /* Declarations for locking */
    static ReentrantLock NavigableMap_Modification_MOPLock;
	/**
	 * Both are created in the static initializer before the singleton instance, and the condition
	 * is obtained from this lock.
	 */
	static Condition NavigableMap_Modification_MOPLock_cond;
    
    //Statistics for NavigableMap_Modification
    @After("(execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..)))")
    public void printStatistics() {
        // @After advice runs whether runSuitesInProcess returns or throws, so these counts are
        // printed at the end of that execution either way, on standard error.
        System.err.println("==start NavigableMap_Modification ==");
        
        System.err.println("#monitors: " + NavigableMap_ModificationMonitor.getTotalMonitorCount());
        System.err.println("#collected monitors: " + NavigableMap_ModificationMonitor.getCollectedMonitorCount());
        System.err.println("#terminated monitors: " + NavigableMap_ModificationMonitor.getTerminatedMonitorCount());

        // Each printed label repeats the event key it looks up, one line per event.
        System.err.println("#event - getiter: " + NavigableMap_ModificationMonitor.getEventCounters().get("getiter"));
        System.err.println("#event - modify1: " + NavigableMap_ModificationMonitor.getEventCounters().get("modify1"));
        System.err.println("#event - getset2: " + NavigableMap_ModificationMonitor.getEventCounters().get("getset2"));
        System.err.println("#event - getset1: " + NavigableMap_ModificationMonitor.getEventCounters().get("getset1"));
        System.err.println("#event - useiter: " + NavigableMap_ModificationMonitor.getEventCounters().get("useiter"));
        System.err.println("#event - create: " + NavigableMap_ModificationMonitor.getEventCounters().get("create"));
        System.err.println("#event - modify3: " + NavigableMap_ModificationMonitor.getEventCounters().get("modify3"));
        System.err.println("#event - modify2: " + NavigableMap_ModificationMonitor.getEventCounters().get("modify2"));

        // Only one property and one category, match, are reported.
        System.err.println("#category - prop 1 - " + "match" + ": " + NavigableMap_ModificationMonitor.getCategoryCounters().get("match"));

        System.err.println("==end NavigableMap_Modification ==");
    }

    /* Pointcuts to exclude from the advice applicability */
    @Pointcut("!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin())")
    void MOP_CommonPointCut() {}

    /* Event definition pointcuts */
    
        @Pointcut(value = "(((call(* java.util.Iterator.hasNext(..)) || call(* java.util.Iterator.next(..))) && target(i)) && MOP_CommonPointCut())", argNames = "i")
        void NavigableMap_Modification_useiter(Iterator i){}
        
        /**
         * Fires before each hasNext or next call on any Iterator, binding the called iterator as
         * i.
         */
        @Before(value = "NavigableMap_Modification_useiter(i)", argNames = "i")
        public void before_NavigableMap_Modification_useiter(Iterator i, JoinPoint.StaticPart thisJoinPointStaticPart) {
            MultiSpec_1RuntimeMonitor.NavigableMap_Modification_useiterEvent(thisJoinPointStaticPart, i);
        }
    
        /**
         * Any add, addAll, remove, clear or retain call on a Collection counts, not only on views
         * taken from a map; matching to a particular map is left to the monitor.
         */
        @Pointcut(value = "(((call(* java.util.Collection+.add(..)) || call(* java.util.Collection+.addAll(..)) || call(* java.util.Collection+.remove*(..)) || call(* java.util.Collection+.clear(..)) || call(* java.util.Collection+.retain*(..))) && target(c)) && MOP_CommonPointCut())", argNames = "c")
        void NavigableMap_Modification_modify3(Collection c){}
        
        /**
         * Before advice runs ahead of the call, so the event is reported even if the modification
         * then throws.
         */
        @Before(value = "NavigableMap_Modification_modify3(c)", argNames = "c")
        public void before_NavigableMap_Modification_modify3(Collection c, JoinPoint.StaticPart thisJoinPointStaticPart) {
            MultiSpec_1RuntimeMonitor.NavigableMap_Modification_modify3Event(thisJoinPointStaticPart, c);
        }
    
        /**
         * Because the bound parameter is typed NavigableMap, target() matches only when the
         * runtime target is a NavigableMap, so put, putAll, remove or clear on other maps is not
         * reported.
         */
        @Pointcut(value = "(((call(* java.util.Map+.clear*(..)) || (call(* java.util.Map+.put*(..)) || call(* java.util.Map+.remove(..)))) && target(m2)) && MOP_CommonPointCut())", argNames = "m2")
        void NavigableMap_Modification_modify2(NavigableMap m2){}
        
        @Before(value = "NavigableMap_Modification_modify2(m2)", argNames = "m2")
        public void before_NavigableMap_Modification_modify2(NavigableMap m2, JoinPoint.StaticPart thisJoinPointStaticPart) {
            MultiSpec_1RuntimeMonitor.NavigableMap_Modification_modify2Event(thisJoinPointStaticPart, m2);
        }
    
        /**
         * Matches exactly the calls that modify2 matches, so one put, remove or clear on a
         * NavigableMap reports two events: modify1 with the map bound as m1 and modify2 with it
         * bound as m2.
         */
        @Pointcut(value = "(((call(* java.util.Map+.clear*(..)) || (call(* java.util.Map+.put*(..)) || call(* java.util.Map+.remove(..)))) && target(m1)) && MOP_CommonPointCut())", argNames = "m1")
        void NavigableMap_Modification_modify1(NavigableMap m1){}
        
        @Before(value = "NavigableMap_Modification_modify1(m1)", argNames = "m1")
        public void before_NavigableMap_Modification_modify1(NavigableMap m1, JoinPoint.StaticPart thisJoinPointStaticPart) {
            MultiSpec_1RuntimeMonitor.NavigableMap_Modification_modify1Event(thisJoinPointStaticPart, m1);
        }
    
        /**
         * Only descendingMap calls whose declared return type is NavigableMap are matched.
         */
        @Pointcut(value = "((call(java.util.NavigableMap java.util.NavigableMap+.descendingMap()) && target(m1)) && MOP_CommonPointCut())", argNames = "m1")
        void NavigableMap_Modification_create(NavigableMap m1){}
        
        /**
         * After-returning advice, so the new descending map m2 exists and is passed with its
         * source m1; if descendingMap throws, no event is sent.
         */
        @AfterReturning(pointcut="NavigableMap_Modification_create(m1)", returning="m2", argNames = "m1,m2")
        public void afterReturning_NavigableMap_Modification_create(NavigableMap m1, NavigableMap m2, JoinPoint.StaticPart thisJoinPointStaticPart) {
            MultiSpec_1RuntimeMonitor.NavigableMap_Modification_createEvent(thisJoinPointStaticPart, m1, m2);
        }
    
        /**
         * Matches keySet and entrySet declared to return Set, and values declared to return
         * Collection, on NavigableMap targets.
         */
        @Pointcut(value = "(((call(java.util.Set java.util.Map+.keySet()) || (call(java.util.Set java.util.Map+.entrySet()) || call(java.util.Collection java.util.Map+.values()))) && target(m1)) && MOP_CommonPointCut())", argNames = "m1")
        void NavigableMap_Modification_getset1(NavigableMap m1){}
        
        /**
         * The returned view is bound as c and passed together with the map it came from.
         */
        @AfterReturning(pointcut="NavigableMap_Modification_getset1(m1)", returning="c", argNames = "m1,c")
        public void afterReturning_NavigableMap_Modification_getset1(NavigableMap m1, Collection c, JoinPoint.StaticPart thisJoinPointStaticPart) {
            MultiSpec_1RuntimeMonitor.NavigableMap_Modification_getset1Event(thisJoinPointStaticPart, m1, c);
        }
    
        /**
         * Identical to getset1 apart from binding the map as m2, so each view call reports both
         * events.
         */
        @Pointcut(value = "(((call(java.util.Set java.util.Map+.keySet()) || (call(java.util.Set java.util.Map+.entrySet()) || call(java.util.Collection java.util.Map+.values()))) && target(m2)) && MOP_CommonPointCut())", argNames = "m2")
        void NavigableMap_Modification_getset2(NavigableMap m2){}
        
        @AfterReturning(pointcut="NavigableMap_Modification_getset2(m2)", returning="c", argNames = "m2,c")
        public void afterReturning_NavigableMap_Modification_getset2(NavigableMap m2, Collection c, JoinPoint.StaticPart thisJoinPointStaticPart) {
            MultiSpec_1RuntimeMonitor.NavigableMap_Modification_getset2Event(thisJoinPointStaticPart, m2, c);
        }
    
        /**
         * Any Iterable.iterator() call qualifies here, but binding the target to a Collection
         * parameter limits matches to Collection targets.
         */
        @Pointcut(value = "((call(java.util.Iterator java.lang.Iterable+.iterator()) && target(c)) && MOP_CommonPointCut())", argNames = "c")
        void NavigableMap_Modification_getiter(Collection c){}
        
        /**
         * Reports the iterator only once it has been returned, paired with the collection that
         * produced it.
         */
        @AfterReturning(pointcut="NavigableMap_Modification_getiter(c)", returning="i", argNames = "c,i")
        public void afterReturning_NavigableMap_Modification_getiter(Collection c, Iterator i, JoinPoint.StaticPart thisJoinPointStaticPart) {
            MultiSpec_1RuntimeMonitor.NavigableMap_Modification_getiterEvent(thisJoinPointStaticPart, c, i);
        }
    
    
    /* Singleton aspect instance access */
    private static Throwable initFailureCause;
    /**
     * Stays null if the static initializer failed; otherwise set once by postClinit.
     */
    public static NavigableMap_ModificationMonitorAspect perSingletonInstance;

    /**
     * Throws NoAspectBoundException carrying the saved initialization failure, so the caller sees
     * the cause instead of receiving null.
     */
    public static NavigableMap_ModificationMonitorAspect aspectOf() {
        if(perSingletonInstance == null){
        throw new NoAspectBoundException("mop_NavigableMap_ModificationMonitorAspect",initFailureCause);
        }
        return perSingletonInstance;
    }

    /**
     * Checks the same field as aspectOf but answers false instead of throwing.
     */
    static public boolean hasAspect() {
        if(perSingletonInstance == null)
            return false;
        return true;
    }

    /* MOP boilerplate */

    static {
        // Any Throwable from creating the lock, the condition or the instance is stored rather
        // than propagated, which leaves perSingletonInstance null and makes aspectOf fail with
        // that cause.
        try {            
            NavigableMap_Modification_MOPLock = new ReentrantLock();
        	NavigableMap_Modification_MOPLock_cond = NavigableMap_Modification_MOPLock.newCondition();
            // Called last, so the instance is created only after the lock and condition exist.
            postClinit();
        } catch (Throwable e) { initFailureCause = e; }
    }
    
    private static void postClinit() {
        perSingletonInstance = new NavigableMap_ModificationMonitorAspect();
     }
}
