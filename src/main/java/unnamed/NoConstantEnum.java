/*
 * Declares an enum type with no constants, so it can have no instances.
 */
package unnamed;

/**
 * 无常量的枚举
 */
public enum NoConstantEnum {
    ;
}
