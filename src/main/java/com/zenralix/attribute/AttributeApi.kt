package com.zenralix.attribute

/** The attribution server's Retrofit API (built by AttributionManager on its base URL); the app calls no endpoint of it. */
interface AttributeApi
