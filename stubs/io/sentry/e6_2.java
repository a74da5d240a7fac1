// Stand-in for Sentry's before-breadcrumb callback, a Java interface so that overrides may take the hint as nullable or not.
package io.sentry;

public interface e6_2 {
    g v(g breadcrumb, m0_2 hint);
}
