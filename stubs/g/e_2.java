// Stand-in for g.e_2, an obfuscated library interface that asks the app for a provider authority.
package g;

public interface e_2 {
  String c();
}
