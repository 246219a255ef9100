package com.bravora.modulemain.helper.display;

/**
 * The function buttons of the X35 display screen.
 */
public class X35DisplayFunctionViewHelper extends DisplayFunctionViewHelper {
}
