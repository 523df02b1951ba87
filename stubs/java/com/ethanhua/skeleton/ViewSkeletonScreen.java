package com.ethanhua.skeleton;

/**
 * Stand-in for the skeleton library's ViewSkeletonScreen (not served by a registry): the code only
 * declares a field of this type and never builds one.
 */
public class ViewSkeletonScreen {
}
