/*
 * Contract with a start step and a destroy step.
 */
package d.h.a.lifecycle;

public interface Lifecycle {
    void start();

    void destroy();
}
