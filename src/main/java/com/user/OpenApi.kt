/*
 * Declares an empty interface with no members in the user package.
 */
package com.user

interface OpenApi
