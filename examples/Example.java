import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Misuses two APIs: it changes a list while iterating it, and copies into a null array. */
public class Example {
	public static void main(String[] args) {
		List<String> names = new ArrayList<>(List.of("a", "b"));
		Iterator<String> it = names.iterator();
		names.add("c");
		try {
			if (it.hasNext()) it.next();
		} catch (RuntimeException e) {
			System.out.println("next() threw " + e.getClass().getSimpleName());
		}
		try {
			System.arraycopy(new int[2], 0, null, 0, 2);
		} catch (RuntimeException e) {
			System.out.println("arraycopy threw " + e.getClass().getSimpleName());
		}
	}
}
