/* Stand-in for EasyFloat's ShowPattern (see EasyFloat): ALL_TIME floats over every screen. */
package com.lzf.easyfloat.enums

enum class ShowPattern { CURRENT_ACTIVITY, ALL_TIME }
