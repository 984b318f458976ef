/*
 * Declares a public class with no fields or methods of its own.
 */
package com.dratetra.mokemen.manager;

public class UserManager {
}
