/*
 * Stand-in for the EChat customer-service SDK's chat fragment (a web page of the vendor's chat
 * host, not served and not rebuilt): a plain fragment that EChatActivity shows in its container,
 * taking the activity's extras as its arguments, with an empty page where the chat would load.
 */
package com.github.dormetix.chat;

import androidx.fragment.app.Fragment;

public class EChatFragment extends Fragment {
}
