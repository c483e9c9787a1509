// Stand-in for the DingXiang security runtime's marker annotation (package name as the project imports it): it marks a method and does nothing.
package _975c923a8f099111ac43aaa4b75e3655.com.dingxiang.mobile.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/** Marks a method whose body the security runtime would replace; nothing reads it here. */
@Target(ElementType.METHOD)
public @interface JXCStub {
}
