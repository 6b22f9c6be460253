/*
 * Holds the custom C2D_MESSAGE permission name as a string constant.
 */
package app.ym.sondakika;

public final class Manifest {

    public static final class permission {

        public static final String C2D_MESSAGE = "app.ym.sondakika.permission.C2D_MESSAGE";
    }
}
