// Part of the stand-in for the Fyber ad SDK (stubs/fyber).
package com.fyber.user;

public enum UserEducation {
    none, high_school, in_college, some_college, associates, bachelors, masters, doctorate, other
}
