// Stand-in for the ad mediation SDK: the parcel carrying an ad error code.
package d.g.b.b.g.a;

public final class t5 {
    public final int a;

    public t5(int errorCode) {
        this.a = errorCode;
    }
}
