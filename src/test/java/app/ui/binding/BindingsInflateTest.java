/*
 * Finds every binding class by listing the compiled class files next to CommonTitleBinding4. For
 * each one it checks that the class implements view.ViewBinding, then calls its static inflate
 * methods by reflection with a themed inflater. Failures are collected rather than thrown, so one
 * run reports every broken binding with its deepest cause.
 */
package app.ui.binding;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalvilia.winppt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import view.ViewBinding;

/**
 * Every view binding of app.ui.binding that is in the build inflates its own layout: each view it
 * looks up is there, of the type it casts to. A plain Application keeps the app's start-up out of
 * the way, since only the layouts are tested here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingsInflateTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // Wrapping the application in AppTheme lets layouts resolve theme attributes that the bare
        // application context lacks.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<String> failures = new ArrayList<>();
        TreeSet<String> names = bindingClassNames();
        // Guards against a listing that finds nothing or almost nothing, which would let the loop
        // below pass without testing anything.
        assertTrue("no binding classes found", names.size() > 100);
        for (String name : names) {
            Class<?> type = Class.forName("app.ui.binding." + name);
            if (!ViewBinding.class.isAssignableFrom(type)) {
                failures.add(name + ": does not implement view.ViewBinding");
                continue;
            }
            try {
                Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                // Passing a parent with attach set to false gives inflation the parent's layout
                // params, as real callers do, without adding the view to it.
                ViewGroup parent = new FrameLayout(inflater.getContext());
                ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater, parent, false);
                if (binding.getRoot() == null) {
                    failures.add(name + ": getRoot() is null");
                }
                // The one-argument form is the one most callers use.
                type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            } catch (InvocationTargetException e) {
                Throwable root = e.getCause();
                // Walks down to the deepest cause; the self-cause check stops the walk on an
                // exception that names itself as its own cause.
                while (root.getCause() != null && root.getCause() != root) {
                    root = root.getCause();
                }
                // Reads as name, direct cause, then " <- " and the deepest cause; the arrow part
                // appears only when the two causes differ.
                failures.add(name + ": " + e.getCause() + (root != e.getCause() ? " <- " + root : ""));
            } catch (NoSuchMethodException e) {
                failures.add(name + ": no static inflate(" + e.getMessage() + ")");
            }
        }
        assertTrue(failures.size() + " of " + names.size() + " bindings failed to inflate:\n"
                + String.join("\n", failures), failures.isEmpty());
    }

    /** Simple names of the top-level classes compiled into app/ui/binding. */
    private static TreeSet<String> bindingClassNames() {
        // The classes must be compiled into a directory, because the URL's path is read as a file
        // and its parent folder is listed.
        URL anchor = CommonTitleBinding4.class.getResource("CommonTitleBinding4.class");
        TreeSet<String> names = new TreeSet<>();
        for (File file : new File(anchor.getPath()).getParentFile().listFiles()) {
            String fileName = file.getName();
            // \w excludes '$', so nested classes are left out; a digit suffix such as the 4 in
            // CommonTitleBinding4 is kept.
            if (fileName.matches("\\w+Binding\\d*\\.class")) {
                names.add(fileName.substring(0, fileName.length() - ".class".length()));
            }
        }
        return names;
    }
}
