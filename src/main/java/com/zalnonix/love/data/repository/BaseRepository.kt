/*
 * An empty marker interface that MainRepository implements; it declares no members.
 */
package com.zalnonix.love.data.repository

interface BaseRepository {

}
