/*
 * Packs one of several deferred operations into a single no-argument function object, chosen by
 * the integer kind and fed by three untyped slots. Invoking it casts first, second and third to
 * the types its kind expects. It then builds a conflict message, stores a measurement, resumes
 * queued bring-into-view requests, wraps lazy list content, re-places layout children, draws,
 * computes a shifted rectangle, or detaches a view listener. Kinds 1, 2, 4 and 5 and the fallback
 * branch return Unit; the others return a String, a Result or a nullable rectangle.
 */
package parser

import android.view.View
import background.Layout
import collection.VectorList
import drawing.Event
import fields.FieldDescriptor
import geometry.Rect
import graphics.Window2
import holder.FieldHolder
import java.util.NoSuchElementException
import kotlin.jvm.internal.Ref
import layout.Combined
import lazylist.Holder
import lazylist.Result
import lazylist.Scope
import lazylist.Window
import node.Entry2
import node.LayoutScope
import node.Node
import node.Owner
import node.Owner2
import node.Root
import platform.AttachListener
import platform.HostView
import pooling.ListenerRegistry
import requester.Requester
import runtime.ValueCell
import scrolling.FlowEntry
import scrolling.FlowHolder
import scrolling.FlowRequest
import scrolling.FlowScope
import app.units.IntSize

class ActionTask : () -> Any? {
  override operator fun invoke(): Any? {
    val unit = Unit
    val result = first
    val action = second
    val scope = third

    // Any kind other than 0 to 6 falls through to the listener-removal branch, so a wrong kind
    // fails only if the casts there fail.
    when (kind) {
      0 -> {
        // Only formats text: it reports a clash between the values in first and second for the
        // field held by third, and changes nothing.
        return "Attempting to assign conflicting values '$result' and '$action' to field '${((scope as FieldHolder).field as FieldDescriptor).fieldName}'"
      }

      // Measures the node's modifiers with the layout's style and hands the outcome back through
      // the ObjectRef in first, so the caller reads it there after invoking.
      1 -> {
        (result as Ref.ObjectRef<Any?>).element = (action as Layout).style.measure(
          (scope as LayoutScope).node.modifiers(),
          scope.layoutDirection,
          scope
        )

        return unit
      }

      // Resumes queued requests from the newest end while each request's rectangle is null or
      // matches the container size; the first non-null rectangle that does not match stops the
      // loop.
      2 -> {
        val flowScope = result as FlowScope
        val stack = flowScope.stack

        while (true) {
          val entries = stack.entries

          if (!entries.isNotEmpty()) {
            break
          }

          if (entries.isEmpty()) {
            throw NoSuchElementException("MutableVector is empty.")
          }

          // Peeks at the last entry without removing it, so a request that stops the loop stays
          // queued for a later pass.
          val bounds = (entries.content[entries.size - 1] as FlowRequest).action.invoke() as Rect?

          if (bounds != null && !flowScope.matches(bounds, flowScope.containerSize)) {
            break
          }

          (entries.removeAt(entries.size - 1) as FlowRequest).continuation.resumeWith(
            kotlin.Result.success(unit)
          )
        }

        // The pending flag is cleared only once the pending rectangle exists and matches;
        // otherwise it stays set.
        if (flowScope.pending) {
          val pendingBounds = flowScope.pendingValue()

          if (pendingBounds != null && flowScope.matches(pendingBounds, flowScope.containerSize)) {
            flowScope.pending = false
          }
        }

        (action as FlowHolder).current = FlowScope.create(flowScope, scope as FlowEntry)
        return unit
      }

      3 -> {
        // Pairs the content read from the cell with the window's current range, which must be an
        // IntRange or the cast throws.
        val content = (result as ValueCell).value as Scope
        val window = action as Window
        val combined = Combined(window.rangeHolder.range.value as IntRange, content)
        return Result(window, content, scope as Holder, combined)
      }

      4 -> {
        // Re-places children in several passes: mark every child unplaced, place them through the
        // measure result, notify children that got no new index, then clear every child's lines
        // dirty flag.
        val owner = scope as Owner
        val root = result as Node
        val layoutState = root.owner
        layoutState.placeOrder = 0
        val children = layoutState.layoutNode.children()
        val childCount = children.size

        if (childCount > 0) {
          val content = children.content
          var index = 0

          do {
            val child = (content[index] as Entry2).layoutOwner.delegate!!
            // Int.MAX_VALUE marks the child as unplaced; a child still holding it after placement
            // is handled as removed further down.
            child.previousIndex = child.index
            child.index = Int.MAX_VALUE

            // State 2 moves to 3 here; other states are left unchanged.
            if (child.state == 2) {
              child.state = 3
            }

            index++
          } while (index < childCount)
        }

        val layoutNode = layoutState.layoutNode
        val snapshotChildren = layoutState.layoutNode.children()
        val snapshotCount = snapshotChildren.size

        if (snapshotCount > 0) {
          val content = snapshotChildren.content
          var index = 0

          do {
            val child = (content[index] as Entry2).layoutOwner.delegate!!
            // only reads each child's lines, nothing is changed
            child.lines
            index++
          } while (index < snapshotCount)
        }

        // When the root has a placement, each child of the owner's node takes its isPlacing flag
        // while placeChildren runs.
        val placement = root.coordinator().placement

        if (placement != null) {
          val isPlacing = placement.isPlacing
          val childList = owner.layoutNode.childList() as VectorList
          val childListSize = childList.vector.size

          for (index in 0 until childListSize) {
            val childPlacement = ((childList[index] as Entry2).nodes.tail as Owner2).findPlacement()
            if (childPlacement != null) {
              childPlacement.isPlacing = isPlacing
            }
          }
        }

        (action as Root).measureResult().placeChildren()

        // Placement is read again after placing, so the flags are reset to false only if a
        // placement is still present.
        if (root.coordinator().placement != null) {
          val childList = owner.layoutNode.childList() as VectorList
          val childListSize = childList.vector.size

          for (index in 0 until childListSize) {
            val childPlacement = ((childList[index] as Entry2).nodes.tail as Owner2).findPlacement()
            if (childPlacement != null) {
              childPlacement.isPlacing = false
            }
          }
        }

        val subtreeChildren = layoutNode.children()
        var subtreeIndex = 0
        val subtreeSize = subtreeChildren.size

        if (subtreeSize > 0) {
          val content = subtreeChildren.content

          do {
            val child = (content[subtreeIndex] as Entry2).layoutOwner.delegate!!
            val previousIndex = child.previousIndex
            val currentIndex = child.index

            // Example: a child with previousIndex 2 that was not placed keeps Int.MAX_VALUE, so
            // the two differ and onRemoved runs; a child unplaced both times has equal values and
            // is skipped.
            if (previousIndex != currentIndex && currentIndex == Int.MAX_VALUE) {
              child.onRemoved()
            }
            subtreeIndex++
          } while (subtreeIndex < subtreeSize)
        }

        val requesterChildren = layoutNode.children()
        var requesterIndex = 0
        val requesterSize = requesterChildren.size

        if (requesterSize > 0) {
          val content = requesterChildren.content

          // Runs after placement and removal, so every child's lines end this pass marked clean.
          do {
            val child = (content[requesterIndex] as Entry2).layoutOwner.delegate!!
            val lines = child.lines
            lines.dirty = false
            requesterIndex++
          } while (requesterIndex < requesterSize)
        }

        return unit
      }

      5 -> {
        val coordinates = result as Owner2
        val window = action as Window2
        coordinates.draw(window, scope as Event)
        return unit
      }

      6 -> {
        val requester = result as Requester
        // A null local box is returned as null without touching the scroll node.
        val localBox = Requester.localBounds(requester, action as Owner2, scope as () -> Rect?)
        return localBox?.let { box ->
          val scrollNode = requester.scrollNode

          // A packed container size of 0L means the scroll node has no size yet, so no offset can
          // be computed.
          if (IntSize.isEqual(scrollNode.containerSize, 0L)) {
            throw IllegalStateException("Expected BringIntoViewRequester to not be used before parents are placed.")
          }

          // flips the sign bit of both packed 32-bit halves
          box.translate(
            scrollNode.computeOffset(
              box,
              scrollNode.containerSize
            ) xor 0x8000000080000000uL.toLong()
          )
        }
      }

      else -> {
        // Detaches the listener from the view and removes the third slot's listener from the
        // registry kept for that view.
        val view: View = result as HostView
        view.removeOnAttachStateChangeListener(action as AttachListener)
        val listener = scope as com.google.firebase.c_2
        ListenerRegistry.forView(view).listeners.remove(listener)

        return unit
      }
    }
  }

  /**
   * Selects the branch of invoke and, with it, the types that first, second and third must have.
   */
  val kind: Int
  val first: Any?
  val second: Any?
  val third: Any?

  constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
    this.kind = kind
    this.first = first
    this.second = second
    this.third = third
  }

  /**
   * Sets kind to 6, so the arguments are read as requester, coordinates and bounds provider.
   */
  constructor(requester: Requester, coordinates: Owner2, boundsProvider: () -> Rect?) {
    this.kind = 6
    this.first = requester
    this.second = coordinates
    this.third = boundsProvider
  }
}
