// Stand-in for the measurement utils: the service version, trigger eligibility, fast-upload app id.
package b8;

public class u4_2 extends Component {
    public int version;
    public int eligibility = 1;
    public String fastAppId;

    public u4_2(o1_2 a) {
        super(a);
    }

    public int W() {
        return version;
    }

    public boolean Q(String pkg, String appId) {
        return appId != null && appId.equals(fastAppId);
    }

    public int I() {
        return eligibility;
    }
}
