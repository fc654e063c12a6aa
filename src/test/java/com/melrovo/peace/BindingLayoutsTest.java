/*
 * Reads the layout ids of two data binder mappers through reflection and inflates each layout
 * through DataBindingUtil. Failures are collected into one list instead of stopping at the first.
 * For each layout it also calls the static inflate of the binding's superclass to check that it
 * yields the mapper's binding class, and checks that each public final View field is set. The
 * final assertion prints every collected failure.
 */
package com.melrovo.peace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import app.AppDataBinderMapper;
import app.fragment.FragmentDataBinderMapper;

/**
 * Every layout of the binding mappers inflates into its binding, and the binding holds every view it
 * declares.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyMappedLayoutInflatesIntoItsBindingWithAllViews() throws Exception {
        // The theme wrapper gives inflated views the app theme, so layouts whose views read theme
        // attributes can inflate.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<Integer> layouts = mappedLayouts(AppDataBinderMapper.class);
        layouts.addAll(mappedLayouts(FragmentDataBinderMapper.class));
        // If the mappers list more or fewer layouts, this count fails before any layout is
        // inflated.
        assertEquals(61, layouts.size());

        List<String> faults = new ArrayList<>();
        for (int layout : layouts) {
            String name = context.getResources().getResourceEntryName(layout);
            try {
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, new FrameLayout(context), false);
                // The class declaring the view fields is taken to be the superclass of the binding
                // the mapper returned.
                Class<?> declared = binding.getClass().getSuperclass();
                // the binding class that declares the views names this layout in its own inflate
                Object own = declared.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                if (own.getClass() != binding.getClass()) {
                    faults.add(name + ": " + declared.getSimpleName() + ".inflate gives " + own.getClass().getSimpleName()
                            + ", the mapper " + binding.getClass().getSimpleName());
                }
                for (Field field : declared.getDeclaredFields()) {
                    if (Modifier.isPublic(field.getModifiers()) && Modifier.isFinal(field.getModifiers())
                            && View.class.isAssignableFrom(field.getType()) && field.get(binding) == null) {
                        faults.add(name + ": " + declared.getSimpleName() + "." + field.getName() + " is null");
                    }
                }
            } catch (Throwable e) {
                // Reflection wraps an exception thrown inside the invoked inflate in
                // InvocationTargetException, so its cause carries the real error.
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                faults.add(name + ": " + cause);
            }
        }
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    private static List<Integer> mappedLayouts(Class<?> mapper) throws ReflectiveOperationException {
        // Reads the private static SparseIntArray layoutIds; its keys are the layout resource ids,
        // so only the keys are collected.
        Field field = mapper.getDeclaredField("layoutIds");
        field.setAccessible(true);
        SparseIntArray table = (SparseIntArray) field.get(null);
        List<Integer> layouts = new ArrayList<>();
        for (int i = 0; i < table.size(); i++) {
            layouts.add(table.keyAt(i));
        }
        return layouts;
    }
}
