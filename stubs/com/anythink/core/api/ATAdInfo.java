// Stand-in for the ad SDK's description of a shown ad; the app reads none of it.
package com.anythink.core.api;

public class ATAdInfo {
}
