// Stand-in for butterknife.ButterKnife: creates the generated <Target>_ViewBinding by reflection.
package butterknife;

import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class ButterKnife {
    private ButterKnife() {}

    public static Unbinder bind(Object target, View source) {
        Class<?> targetClass = target.getClass();
        try {
            // Only this exact class is tried, and none found throws; ButterKnife searches
            // superclasses and returns Unbinder.EMPTY instead.
            Class<?> bindingClass = Class.forName(targetClass.getName() + "_ViewBinding", true, targetClass.getClassLoader());
            Constructor<?> ctor = bindingClass.getConstructor(targetClass, View.class);
            return (Unbinder) ctor.newInstance(target, source);
        } catch (InvocationTargetException e) {
            // Errors thrown by the binding itself (e.g. a missing view) pass through unchanged.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException("Unable to create binding instance.", cause);
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new RuntimeException("Unable to create binding for " + targetClass.getName(), e);
        }
    }
}
