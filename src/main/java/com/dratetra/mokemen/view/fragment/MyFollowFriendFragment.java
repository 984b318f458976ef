/*
 * Declares an empty MyFollowFriendFragment class with no fields or methods.
 */
package com.dratetra.mokemen.view.fragment;

public class MyFollowFriendFragment {}
