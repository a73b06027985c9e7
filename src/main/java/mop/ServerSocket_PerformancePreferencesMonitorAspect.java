/*
 * Connects ServerSocket calls in the running program to the PerformancePreferences monitoring code
 * and prints its statistics when a Surefire test run ends. Before advice covers
 * setPerformancePreferences and bind calls, binding the target socket. After-returning advice
 * covers the no-argument and port-taking constructors, binding the new socket. Each advice
 * forwards the join point and socket to the matching static event method on
 * MultiSpec_1RuntimeMonitor. The aspect is a singleton created in the static initializer, and
 * aspectOf fails if that creation did not happen.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.net.ServerSocket;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class ServerSocket_PerformancePreferencesMonitorAspect implements RVMObject {
	static ReentrantLock ServerSocket_PerformancePreferences_MOPLock;
	static Condition ServerSocket_PerformancePreferences_MOPLock_cond;

	// the underlying AJC state
	private static Throwable initFailureCause;

        static {
                // The lock, its condition and the singleton are built inside one try. Any
                // Throwable is kept in initFailureCause instead of failing class initialization,
                // and aspectOf later reports it.
                try {
			ServerSocket_PerformancePreferences_MOPLock = new ReentrantLock();
			ServerSocket_PerformancePreferences_MOPLock_cond = ServerSocket_PerformancePreferences_MOPLock.newCondition();
                        postClinit();
                } catch (Throwable t) {
                        initFailureCause = t;
                }
        }


		/**
		 * Runs after the forked Surefire booter finishes running the suites in this JVM, writing
		 * monitor, event and category counts to standard error.
		 */
		@After(value = "execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))" , argNames = "")
		public void afterRunSuitesInProcess (){
			
			System.err.println("==start ServerSocket_PerformancePreferences ==");
			System.err.println("#monitors: " + ServerSocket_PerformancePreferencesMonitor.getTotalMonitorCount());
			System.err.println("#collected monitors: " + ServerSocket_PerformancePreferencesMonitor.getCollectedMonitorCount());
			System.err.println("#terminated monitors: " + ServerSocket_PerformancePreferencesMonitor.getTerminatedMonitorCount());

			System.err.println("#event - bind: " + ServerSocket_PerformancePreferencesMonitor.getEventCounters().get("bind"));
			System.err.println("#event - set: " + ServerSocket_PerformancePreferencesMonitor.getEventCounters().get("set"));
			System.err.println("#event - create_unbound: " + ServerSocket_PerformancePreferencesMonitor.getEventCounters().get("create_unbound"));
			System.err.println("#event - create_bound: " + ServerSocket_PerformancePreferencesMonitor.getEventCounters().get("create_bound"));

			System.err.println("#category - prop 1 - match: " + ServerSocket_PerformancePreferencesMonitor.getCategoryCounters().get("match"));
			System.err.println("==end ServerSocket_PerformancePreferences ==");
		}
		
		/**
		 * Excludes join points inside RVMObject types (the monitors and this aspect among them)
		 * and inside advice execution, so the monitoring code does not raise its own events. It
		 * also applies mop.BaseAspect.notwithin().
		 */
		@Pointcut(value = "(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))" , argNames = "")
					void MOP_CommonPointCut() {
		}
		
		/**
		 * ServerSocket+ also matches calls on subclasses, and target(sock) binds the receiver so
		 * the event is tied to that socket.
		 */
		@Pointcut(value = "((call(* java.net.ServerSocket+.setPerformancePreferences(..)) && target(sock)) && MOP_CommonPointCut())" , argNames = "sock")
		void ServerSocket_PerformancePreferences_set(ServerSocket sock ) {
		}

		/**
		 * Before advice records the set event even if the call itself then throws.
		 */
		@Before(value = "ServerSocket_PerformancePreferences_set(sock)" , argNames = "sock")
		public void beforeSet(ServerSocket sock, JoinPoint.StaticPart thisJoinPointStaticPart  ) {
			MultiSpec_1RuntimeMonitor.ServerSocket_PerformancePreferences_setEvent(thisJoinPointStaticPart, sock);
		}


		
		@Pointcut(value = "((call(* java.net.ServerSocket+.bind(..)) && target(sock)) && MOP_CommonPointCut())" , argNames = "sock")
		void ServerSocket_PerformancePreferences_bind(ServerSocket sock ) {
		}

		@Before(value = "ServerSocket_PerformancePreferences_bind(sock)" , argNames = "sock")
		public void beforeBind(ServerSocket sock, JoinPoint.StaticPart thisJoinPointStaticPart  ) {
			MultiSpec_1RuntimeMonitor.ServerSocket_PerformancePreferences_bindEvent(thisJoinPointStaticPart, sock);
		}

		
		/**
		 * new(int, ..) matches every constructor whose first parameter is an int port; these are
		 * the constructors that bind on creation. new() matches only the no-argument constructor,
		 * which leaves the socket unbound.
		 */
		@Pointcut(value = "(call(java.net.ServerSocket.new(int, ..)) && MOP_CommonPointCut())" , argNames = "")
		void ServerSocket_PerformancePreferences_create_bound() {
		}

		/**
		 * The returned value is the constructed socket, so no event fires when the constructor
		 * throws.
		 */
		@AfterReturning (pointcut = "ServerSocket_PerformancePreferences_create_bound()" , returning = "sock", argNames = "sock")
		public void afterReturningCreateBound(ServerSocket sock, JoinPoint.StaticPart thisJoinPointStaticPart  ) {
			MultiSpec_1RuntimeMonitor.ServerSocket_PerformancePreferences_create_boundEvent(thisJoinPointStaticPart, sock);
		}
		
		@Pointcut(value = "(call(java.net.ServerSocket.new()) && MOP_CommonPointCut())" , argNames = "")
		void ServerSocket_PerformancePreferences_create_unbound() {
		}

		@AfterReturning (pointcut = "ServerSocket_PerformancePreferences_create_unbound()" , returning = "sock", argNames = "sock")
		public void afterReturningCreateUnbound(ServerSocket sock, JoinPoint.StaticPart thisJoinPointStaticPart  ) {
			MultiSpec_1RuntimeMonitor.ServerSocket_PerformancePreferences_create_unboundEvent(thisJoinPointStaticPart, sock);
		}

		
		// Singleton aspect access
		public static ServerSocket_PerformancePreferencesMonitorAspect aspectOf() {
			// perSingletonInstance is null if postClinit did not complete; the stored cause is
			// attached to the exception.
			if(perSingletonInstance == null) {
				throw new NoAspectBoundException("mop_ServerSocket_PerformancePreferencesMonitorAspect", initFailureCause);
			}
			return perSingletonInstance;
		}

		public static boolean hasAspect() {
			if(perSingletonInstance != null) return true;
			else return false;
		}

		public static ServerSocket_PerformancePreferencesMonitorAspect perSingletonInstance;

		private static void postClinit() {
			perSingletonInstance = new ServerSocket_PerformancePreferencesMonitorAspect();
		}




}
