// Stand-in for Netscape's PrivilegeManager: the browser asked the user for
// rights such as clipboard or file access; desktop Java already holds them,
// so there is nothing to ask for.
package netscape.security;

public class PrivilegeManager
{
  public static void enablePrivilege(String target)
  {
  }
}
