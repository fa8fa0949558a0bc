/*
 * An empty abstract ViewModel base for subclasses to extend.
 */
package com.zalnonix.love.vm

import androidx.lifecycle.ViewModel

abstract class BaseViewModel() : ViewModel() {

}
