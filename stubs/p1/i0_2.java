// Stand-in for the instance-id key store (obfuscated p1.i0_2); only its type is used.
package p1;

public class i0_2 {
}
