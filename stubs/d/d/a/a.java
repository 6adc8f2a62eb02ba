// Stand-in for the crash reporting kit handed to the crash kit framework.
package d.d.a;

public class a {
}
