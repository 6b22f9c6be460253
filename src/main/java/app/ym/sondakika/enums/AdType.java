/*
 * Declares three fixed ad kinds as enum constants: ADMOB, NATIVE and ADVERTORIAL.
 */
package app.ym.sondakika.enums;

public enum AdType {

    ADMOB,

    NATIVE,

    ADVERTORIAL

}
