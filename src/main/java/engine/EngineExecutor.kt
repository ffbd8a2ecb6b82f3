/*
 * An EngineExecutor is a MessageBus that adds no members of its own.
 */
package engine

import messaging.MessageBus

interface EngineExecutor : MessageBus
